package com.evrabex.game.square.set;

import com.evrabex.window.Activity;

public class Setting extends Activity {

    public Setting(boolean b) {
    }

}
