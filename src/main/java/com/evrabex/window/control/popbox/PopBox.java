package com.evrabex.window.control.popbox;

import com.evrabex.common.IEventCallback;
import com.evrabex.resource.Boxes;
import com.evrabex.window.Activity;
import javax.microedition.lcdui.Graphics;

public abstract class PopBox {

    protected Activity activity;
    protected IEventCallback eventCallback;
    protected Boxes boxes;
    protected int rectX;
    protected int rectY;
    protected int rectW;
    protected int rectH;
    protected void init() {
    }

    public PopBox() {
    }

    public void setBoxRectangle(int x, int y, int w, int h) {}

    public void setIEventCallback(IEventCallback cb) {}

    public Activity getActivity() { return null; }

    public void doing() {}

    public void draw(Graphics g) {}

    protected void drawBackground(Graphics g) {}

    public boolean pointerPressed(int x, int y) { return false; }

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public void resume() {}

    public void back() {}

    public void closeBox() {}

    public void destroy() {}

}
