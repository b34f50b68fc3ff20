/*
 * Paints a layout's background into the given rectangle.
 */
package com.evrabex.window.layout;

import javax.microedition.lcdui.Graphics;

public interface ILayoutBackground {

    void drawBackground(Graphics g, int x, int y, int w, int h);
}
