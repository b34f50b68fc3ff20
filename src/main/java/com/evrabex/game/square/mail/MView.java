package com.evrabex.game.square.mail;

import com.evrabex.window.Activity;

public class MView extends Activity {

    public MView(String s) {
    }

}
