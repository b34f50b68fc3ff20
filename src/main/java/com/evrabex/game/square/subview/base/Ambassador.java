package com.evrabex.game.square.subview.base;

import javax.microedition.lcdui.Graphics;

public class Ambassador {

    public Ambassador() {
    }

    public void doing() {}

    public void draw(Graphics g, int x) {}

    public void destroy() {}

}
