package com.evrabex;

import javax.microedition.midlet.MIDlet;

public class MainMidlet extends MIDlet {

    public static MainMidlet getInstance_2() { return null; }

}
