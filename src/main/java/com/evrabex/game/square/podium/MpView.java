package com.evrabex.game.square.podium;

import com.evrabex.window.Activity;

public class MpView extends Activity {

    public MpView() {
    }

}
