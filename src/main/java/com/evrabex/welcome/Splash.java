package com.evrabex.welcome;

import com.evrabex.window.Activity;

public class Splash {

    public static void showNext(Activity current, boolean cleanRes) {}

}
