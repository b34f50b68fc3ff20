/*
 * Places an ImageModule at a screen point, draws it there, and hit-tests points against the
 * module's width and height.
 */
package com.evrabex.window.uieditor;

import android.graphics.Paint;
import javax.microedition.lcdui.Graphics;

/** A module placed on the screen, its top-left at x, y. */
public class ImageWidget {

    public ImageModule module;
    public int x;
    public int y;

    public ImageWidget(ImageModule module, int x, int y) {
        this.module = module;
        this.x = x;
        this.y = y;
    }

    public boolean contains(int px, int py) {
        // Half-open box: with x 10 and clipW 20, px 10 to 29 hit and 30 misses.
        return px >= x && px < x + module.clipW && py >= y && py < y + module.clipH;
    }

    public void draw(Graphics g, Paint paint) {
        module.draw(g, x, y, paint);
    }
}
