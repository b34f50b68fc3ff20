package com.evrabex.window.control.list;

import com.evrabex.common.EventResult;
import com.evrabex.window.control.grid.IGridDraw;
import javax.microedition.lcdui.Graphics;

/**
 * Cells of (w / columns) x cellSize, scrolled by dragging. A tap inside the grid sends
 * EventResult(0, cell), with -1 off any cell.
 */
public class ScrollGrid extends RectList {

    private IGridDraw gridDraw;

    public ScrollGrid(int x, int y, int w, int h, int count, int cellSize, int columns, boolean flag) {
        super(x, y, w, h, count, cellSize, flag);
        this.columns = columns;
    }

    public void setGridDraw(IGridDraw d) {
        gridDraw = d;
    }

    @Override
    protected void drawCell(Graphics g, int index, int x, int y, boolean pressed) {
        gridDraw.drawGridBackground(g, pressed, index, x, y);
        gridDraw.drawGrid(g, pressed, index, x, y);
    }

    @Override
    protected void tapped(int index) {
        if (eventCallback != null) {
            eventCallback.eventCallback(new EventResult(0, index), this);
        }
    }

}
