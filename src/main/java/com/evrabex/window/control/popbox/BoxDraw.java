package com.evrabex.window.control.popbox;

import com.evrabex.common.Rectangle;
import javax.microedition.lcdui.Graphics;

public abstract class BoxDraw {

    protected Rectangle rect;
    protected MessageBox popBox;
    public BoxDraw(MessageBox box) {
    }

    protected void init() {}

    public void draw(Graphics g) {}

    public void doing() {}

    public boolean pointerPressed(int x, int y) { return false; }

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public void destroy() {}

}
