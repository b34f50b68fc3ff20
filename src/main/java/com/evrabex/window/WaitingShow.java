package com.evrabex.window;


public class WaitingShow {

    public static void show() {}

    public static void cancel() {}

}
