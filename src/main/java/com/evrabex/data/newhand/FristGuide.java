package com.evrabex.data.newhand;

import javax.microedition.lcdui.Graphics;

public class FristGuide {

    public static FristGuide getInstance() { return null; }

    public boolean isShow(int step) { return false; }

    public void draw(Graphics g, int x, int y) {}

}
