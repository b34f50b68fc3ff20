package com.evrabex.window.control.list;

import com.evrabex.common.IEventCallback;
import com.evrabex.window.control.grid.IGridDraw;
import javax.microedition.lcdui.Graphics;

public class ScrollGrid {

    public ScrollGrid(int x, int y, int w, int h, int count, int cellSize, int columns, boolean flag) {
    }

    public void setEventCallback(IEventCallback cb) {}

    public void setGridDraw(IGridDraw d) {}

    public void doing() {}

    public void draw(Graphics g) {}

    public void pointerPressed(int x, int y) {}

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public void destroy() {}

}
