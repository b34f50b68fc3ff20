package com.evrabex.window.layout;

import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import javax.microedition.lcdui.Graphics;

public class ButtonLayout {

    public ButtonLayout(ILayoutBackground bg, IAbsoluteLayoutItem item) {
    }

    public void setDrawRect(int x, int y, int w, int h) {}

    public void setIEventCallback(IEventCallback cb) {}

    public void addItem(int x, int y, int w, int h) {}

    public void addItem(int x, int y, int w, int h, boolean enabled) {}

    public void addItem(Rectangle r) {}

    public void setItemVisible(int index, boolean visible) {}

    public Rectangle getRectangle(int index) { return null; }

    public void removeALl() {}

    public void draw(Graphics g) {}

    public void pointerPressed(int x, int y) {}

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

}
