/*
 * Fetches one update package over HTTP on whatever thread runs it, writing the bytes to a .part
 * file named after the version and renaming it to the final .apk once the stream ends. The
 * constructor takes the size of any existing .part file as the resume point. run() asks for the
 * rest with a Range header and appends only when the server answers 206; otherwise it starts over.
 * run() writes the progress fields, and the getters read them from other threads.
 */
package com.evrabex.welcome;

import com.evrabex.adapter.Debug;

import j2ab.android.appstar.J2ABMIDletActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's .apk over HTTP into the app's storage. The bytes go to a .part file
 * first, so a stopped download is found and resumed at the next start.
 */
public class HttpDownloadApk implements Runnable {

    /** Room the update needs on the device. */
    private static final long NEEDED_SPACE = 20L << 20;
    private String url;
    private File part;
    private File file;
    /**
     * volatile so that getters on another thread see the latest values written by run().
     */
    private volatile int done;
    private volatile int fileSize;
    private volatile int percent;

    public HttpDownloadApk(String url, int versionMain, int versionSub) {
        this.url = url;
        File dir = J2ABMIDletActivity.DEFAULT_ACTIVITY.getFilesDir();
        file = new File(dir, "update_" + versionMain + "_" + versionSub + ".apk");
        part = new File(dir, file.getName() + ".part");
        // This is 0 when there is no .part file, because File.length returns 0 for a missing file,
        // so no Range header is sent.
        done = (int) part.length();
    }

    public void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            // Only a 206 answer means the server honoured the Range. Any other code restarts from
            // zero and truncates the .part file through append=false below.
            boolean resumed = conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            if (!resumed) {
                done = 0;
            }
            // On 206 the content length is only the remainder, so adding done gives the whole
            // size. For example, 300000 kept plus 700000 sent gives 1000000.
            fileSize = done + conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part, resumed);
            byte[] buf = new byte[4096];
            for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                out.write(buf, 0, n);
                done += n;
                // Scaled to 99 so that 100 appears only after the rename. For example, 500000 of
                // 1000000 gives 49. The long cast keeps done * 99 from overflowing int.
                percent = fileSize > 0 ? (int) ((long) done * 99 / fileSize) : 0;
            }
            out.close();
            in.close();
            part.renameTo(file);
            percent = 100;
        } catch (IOException e) {
            Debug.w("update download: " + e);
        }
    }

    public int getDone() {
        return done;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getPercent() {
        return percent;
    }

    public File getFile() {
        return file;
    }

    public boolean checkSufficientStorage() {
        // NEEDED_SPACE is 20L << 20, which is 20 MiB, checked against the usable space of the
        // app's files directory.
        return file.getParentFile().getUsableSpace() >= NEEDED_SPACE;
    }

}
