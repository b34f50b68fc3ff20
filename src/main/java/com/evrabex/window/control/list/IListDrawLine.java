/*
 * Paints one RectList row at its top left; isClicked marks the row held down.
 */
package com.evrabex.window.control.list;

import javax.microedition.lcdui.Graphics;

public interface IListDrawLine {

    void drawLine(Graphics g, int index, int x, int y, boolean isClicked);
}
