package com.evrabex.window.control.specialdraw;

import javax.microedition.lcdui.Graphics;

public class HelpAni {

    public HelpAni() {
    }

    public void doing() {}

    public void draw(Graphics g, int x, int y, String text) {}

    public void destroy() {}

}
