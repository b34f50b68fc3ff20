/*
 * Static readers of the app's string resources through the default activity; format uses a string
 * resource as a String.format pattern.
 */
package com.evrabex.resource;

import android.content.res.Resources;
import j2ab.android.appstar.J2ABMIDletActivity;

/** Strings and string arrays of res/values, read through the Android Resources. */
public class Strings {

    private static Resources res() {
        return J2ABMIDletActivity.DEFAULT_ACTIVITY.getResources();
    }

    public static String getString(int stringId) {
        return res().getString(stringId);
    }

    public static String[] getStringArray(int arrayId) {
        return res().getStringArray(arrayId);
    }

    public static String format(int stringId, Object... args) {
        // args fill the pattern in order; for example, a "%d" resource with 5 gives "5".
        return String.format(getString(stringId), args);
    }

}
