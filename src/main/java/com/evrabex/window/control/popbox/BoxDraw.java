/*
 * A MessageBox body: the box sets popBox and calls init after placing rect. By default a press
 * reports whether it lands inside rect, and the other hooks do nothing.
 */
package com.evrabex.window.control.popbox;

import com.evrabex.common.Rectangle;
import javax.microedition.lcdui.Graphics;

/**
 * Body of a MessageBox. Subclasses set rect.w/rect.h; the box sets rect.x/rect.y before init().
 */
public abstract class BoxDraw {

    protected Rectangle rect = new Rectangle(0, 0, 0, 0);
    protected MessageBox popBox;
    public BoxDraw(MessageBox box) {
        popBox = box;
    }

    protected void init() {}

    public void draw(Graphics g) {}

    public void doing() {}

    public boolean pointerPressed(int x, int y) { return Rectangle.isIn(x, y, rect); }

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public void destroy() {}

}
