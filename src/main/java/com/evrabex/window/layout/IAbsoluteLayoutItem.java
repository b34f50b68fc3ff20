/*
 * Draws one item of an absolute layout in its box, pressed or not.
 */
package com.evrabex.window.layout;

import javax.microedition.lcdui.Graphics;

public interface IAbsoluteLayoutItem {

    void drawLayoutItem(Graphics g, int index, int x, int y, int w, int h, boolean isPressed);
}
