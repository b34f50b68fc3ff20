package com.evrabex.data.newhand;

import javax.microedition.lcdui.Graphics;

public class FristGuide {

    private static FristGuide instance;

    public static FristGuide getInstance() {
        if (instance == null) {
            instance = new FristGuide();
        }
        return instance;
    }

    public boolean isShow(int step) { return false; }

    public void draw(Graphics g, int x, int y) {}

}
