/*
 * Base for screen controls with empty default hooks; pointerPressed reports false unless
 * overridden, and eventCallback is held for subclasses to fire.
 */
package com.evrabex.window.control;

import com.evrabex.common.IEventCallback;
import javax.microedition.lcdui.Graphics;

public abstract class Control {

    protected IEventCallback eventCallback;
    public void draw(Graphics g) {}

    public void doing() {}

    public boolean pointerPressed(int x, int y) { return false; }

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public void destroy() {}

    public void setVisible(boolean visible) {}

}
