/*
 * Gives the welcome stage one shared screen controller, created on the first call to getInstance.
 */
package com.evrabex.welcome;

import com.evrabex.window.ActivityController;

public class WelcomeController extends ActivityController {

    private static WelcomeController instance;

    public static WelcomeController getInstance() {
        if (instance == null) {
            instance = new WelcomeController();
        }
        return instance;
    }
}
