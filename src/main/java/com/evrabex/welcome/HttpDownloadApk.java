package com.evrabex.welcome;

import java.io.File;

public class HttpDownloadApk implements Runnable {

    public HttpDownloadApk(String url, int versionMain, int versionSub) {
    }

    public void run() {}

    public int getDone() { return 0; }

    public int getFileSize() { return 0; }

    public int getPercent() { return 0; }

    public File getFile() { return null; }

    public boolean checkSufficientStorage() { return false; }

}
