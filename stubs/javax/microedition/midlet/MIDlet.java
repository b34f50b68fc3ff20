package javax.microedition.midlet;

import com.evrabex.window.Activity;
import javax.microedition.io.ConnectionNotFoundException;

public abstract class MIDlet {

    public static android.app.Activity getActivity() { return null; }

    public boolean platformRequest(String url) throws ConnectionNotFoundException { return false; }

}
