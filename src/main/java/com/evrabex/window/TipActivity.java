package com.evrabex.window;

import com.evrabex.common.IEventCallback;
import com.evrabex.window.control.popbox.PopBox;

public class TipActivity extends Activity {

    public TipActivity(PopBox box, IEventCallback callback) {
    }

}
