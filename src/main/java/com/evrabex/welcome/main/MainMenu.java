package com.evrabex.welcome.main;

import com.evrabex.window.Activity;

public class MainMenu extends Activity {

    public static boolean showServer;
    public MainMenu() {
    }

}
