package j2ab.android.appstar;

import com.evrabex.tool.Channel;
import com.evrabex.window.Activity;

public class J2ABMIDletActivity extends android.app.Activity {

    public static Channel channel;
    public static android.app.Activity DEFAULT_ACTIVITY;
}
