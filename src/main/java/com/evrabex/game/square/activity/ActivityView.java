package com.evrabex.game.square.activity;

import com.evrabex.window.Activity;

public class ActivityView extends Activity {

    public ActivityView() {
    }

}
