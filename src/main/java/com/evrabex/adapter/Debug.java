/*
 * Logs under one tag. d joins its arguments with spaces and trims the result, so d("hp", 5) logs
 * "hp 5", and it logs only when BuildConfig.DEBUG is set; w and i log in every build.
 */
package com.evrabex.adapter;

import android.util.Log;
import j2ab.android.appstar.bbt.BuildConfig;

/** Logging through android.util.Log; d() only in debug builds. */
public class Debug {

    private static final String TAG = "evrabex";

    public static void d(Object... msg) {
        if (BuildConfig.DEBUG) {
            StringBuilder sb = new StringBuilder();
            for (Object o : msg) {
                sb.append(o).append(' ');
            }
            Log.d(TAG, sb.toString().trim());
        }
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

}
