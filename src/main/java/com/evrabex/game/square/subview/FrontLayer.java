package com.evrabex.game.square.subview;

import javax.microedition.lcdui.Graphics;

public class FrontLayer {

    public FrontLayer() {
    }

    public void draw(Graphics g, int offX) {}

    public void destroy() {}

}
