package com.evrabex.window;

import javax.microedition.lcdui.Graphics;

public abstract class Activity {

    protected Activity parent;
    public Activity getParent() { return null; }

    public Activity getChild() { return null; }

    public void show(Activity child) {}

    public void replace(Activity next) {}

    public void init() {}

    public void doing() {}

    public void paint(Graphics g) {}

    public void pointerPressed(int x, int y) {}

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public void destroy() {}

    public void resume() {}

    public void back() {}

}
