package com.evrabex.game.square.mail;

import com.evrabex.window.Activity;

public class MWriteView extends Activity {

    public MWriteView(String receiver, String text) {
    }

}
