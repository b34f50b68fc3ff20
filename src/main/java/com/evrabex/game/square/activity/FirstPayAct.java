package com.evrabex.game.square.activity;

import com.evrabex.window.Activity;

public class FirstPayAct extends Activity {

    public FirstPayAct() {
    }

}
