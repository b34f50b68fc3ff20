/*
 * Holds the flag J2ABMIDletActivity checks with request 3, and opens a URL in a browser from the
 * main activity.
 */
package j2ab.android.appstar;

import android.content.Intent;
import android.net.Uri;

public class J2ABappstar {

    public static byte currentActivityResultFlag;

    public static void setCurrentActivityResultFlag(byte flag) {
        currentActivityResultFlag = flag;
    }

    public static void openBrowser(String url) {
        J2ABMIDletActivity.DEFAULT_ACTIVITY.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
