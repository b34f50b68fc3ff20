package com.evrabex.game.square.activity;

import com.evrabex.window.Activity;

public class InvitedFridsAct extends Activity {

    public InvitedFridsAct() {
    }

}
