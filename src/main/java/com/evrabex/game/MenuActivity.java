package com.evrabex.game;

import com.evrabex.window.Activity;

public class MenuActivity extends Activity {

    public MenuActivity(int x, int y) {
    }

}
