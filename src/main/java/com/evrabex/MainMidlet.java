/*
 * The MIDlet entry point: startApp starts the frame loop through MainController's shared instance.
 */
package com.evrabex;

import javax.microedition.midlet.MIDlet;

public class MainMidlet extends MIDlet {

    private static MainMidlet instance;

    public static MainMidlet getInstance() {
        if (instance == null) {
            instance = new MainMidlet();
        }
        return instance;
    }

    @Override
    public void startApp() {
        MainController.getInstance().start();
    }
}
