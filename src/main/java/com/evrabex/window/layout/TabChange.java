package com.evrabex.window.layout;

import com.evrabex.common.IEventCallback;
import com.evrabex.window.control.Control;
import javax.microedition.lcdui.Graphics;

public class TabChange {

    public TabChange(ILayoutBackground bg, IAbsoluteLayoutItem item) {
    }

    public void setDrawRect(int x, int y, int w, int h) {}

    public void setIEventCallback(IEventCallback cb) {}

    public void addItem(int x, int y, int w, int h) {}

    public int getSelectedID() { return 0; }

    public void setSelectedID(int id) {}

    public void setTabContent(Control content) {}

    public void doing() {}

    public void draw(Graphics g) {}

    public void pointerPressed(int x, int y) {}

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public void removeALl() {}

}
