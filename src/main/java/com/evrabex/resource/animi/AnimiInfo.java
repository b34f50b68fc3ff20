package com.evrabex.resource.animi;

import com.evrabex.adapter.Debug;
import j2ab.android.appstar.J2ABMIDletActivity;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Animation data: a text file of lines, '#' starts a comment.
 * "M x y w h" adds a module (a rectangle of the image);
 * "F m dx dy [m dx dy ...]" adds a frame: modules drawn at offsets from the draw point;
 * "A f f ..." adds an action: its frames in play order.
 * Modules, frames and actions are numbered from 0 in file order.
 */
public class AnimiInfo {

    int[][] modules = new int[0][];
    int[][] frames = new int[0][];
    int[][] actions = new int[0][];

    /** Reads assets/<path>.txt; the leading "/" of the path is dropped. */
    public AnimiInfo(String path) {
        String name = (path.startsWith("/") ? path.substring(1) : path) + ".txt";
        try {
            load(J2ABMIDletActivity.DEFAULT_ACTIVITY.getAssets().open(name));
        } catch (Exception e) {
            Debug.w("animation not read: " + name + " " + e);
        }
    }

    /** Reads the data from a res/raw resource. */
    public AnimiInfo(int rawId) {
        try {
            load(J2ABMIDletActivity.DEFAULT_ACTIVITY.getResources().openRawResource(rawId));
        } catch (Exception e) {
            Debug.w("animation not read: " + rawId + " " + e);
        }
    }

    private void load(InputStream in) throws Exception {
        ArrayList<int[]> m = new ArrayList<int[]>();
        ArrayList<int[]> f = new ArrayList<int[]>();
        ArrayList<int[]> a = new ArrayList<int[]>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] t = line.trim().split("\\s+");
                if (t[0].length() == 0 || t[0].startsWith("#")) {
                    continue;
                }
                int[] v = new int[t.length - 1];
                for (int i = 0; i < v.length; i++) {
                    v[i] = Integer.parseInt(t[i + 1]);
                }
                (t[0].equals("M") ? m : t[0].equals("F") ? f : a).add(v);
            }
        } finally {
            reader.close();
        }
        modules = m.toArray(new int[0][]);
        frames = f.toArray(new int[0][]);
        actions = a.toArray(new int[0][]);
    }

}
