package com.evrabex.game.user;

import javax.microedition.lcdui.Graphics;

public class ActivityBg {

    public ActivityBg() {
    }

    public void draw(Graphics g) {}

    public void destroy() {}

}
