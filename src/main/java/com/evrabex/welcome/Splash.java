package com.evrabex.welcome;

import com.evrabex.tool.ResSetting;
import com.evrabex.window.Activity;

/** The step after the start stage. */
public class Splash {

    /** Replaces current: the performance choice while no level is saved, else the version check. */
    public static void showNext(Activity current, boolean cleanRes) {
        if (ResSetting.getInstance().getPerformance() == 0) {
            current.replace(new Performance());
        } else {
            current.replace(new DownloadApk());
        }
    }

}
