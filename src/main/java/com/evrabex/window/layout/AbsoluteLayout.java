package com.evrabex.window.layout;

import javax.microedition.lcdui.Graphics;

public class AbsoluteLayout {

    public AbsoluteLayout(ILayoutBackground bg, IAbsoluteLayoutItem item) {
    }

    public void setDrawRect(int x, int y, int w, int h) {}

    public void addItem(int x, int y, int w, int h) {}

    public void draw(Graphics g) {}

    public void pointerPressed(int x, int y) {}

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public int getSelectedID() { return 0; }

}
