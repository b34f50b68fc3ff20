// Stand-in for the j2ab bridge's J2ME MIDlet: the application object, bound to the Android activity that hosts it.
package javax.microedition.midlet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import javax.microedition.io.ConnectionNotFoundException;

public abstract class MIDlet {

    private static android.app.Activity activity;

    public static android.app.Activity getActivity() {
        return activity;
    }

    public static void setActivity(android.app.Activity a) {
        activity = a;
    }

    protected abstract void startApp();

    public boolean platformRequest(String url) throws ConnectionNotFoundException {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            throw new ConnectionNotFoundException();
        }
        return false;
    }
}
