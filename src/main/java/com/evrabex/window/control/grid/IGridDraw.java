/*
 * Painter ScrollGrid uses for each cell: background first, then content, both at the cell's top
 * left.
 */
package com.evrabex.window.control.grid;

import javax.microedition.lcdui.Graphics;

public interface IGridDraw {

    void drawGridBackground(Graphics g, boolean isPressed, int index, int x, int y);
    void drawGrid(Graphics g, boolean isPressed, int index, int x, int y);
}
