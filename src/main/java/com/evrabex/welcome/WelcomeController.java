package com.evrabex.welcome;

import com.evrabex.window.Activity;

public class WelcomeController {

    public static WelcomeController getInstance() { return null; }

    public void show(Activity a) {}

}
