/*
 * Draws rectangles cut from one image, each picked by its index in module. Both img and module
 * must be set before any drawModule call.
 */
package com.evrabex.resource.animi;

import android.graphics.Paint;
import com.evrabex.tool.HighGraphics;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Named parts of one image: module[i] = { x, y, w, h }. */
public class AnimiModules {

    public Image img;
    public short[][] module;

    public AnimiModules() {
    }

    public void setModule(short[][] module) {
        this.module = module;
    }

    public void drawModule(Graphics g, int x, int y, int index) {
        drawModule(g, x, y, index, 0, null);
    }

    public void drawModule(Graphics g, int x, int y, int index, int anchor) {
        drawModule(g, x, y, index, anchor, null);
    }

    /**
     * Reads module[index] as { x, y, w, h } and draws that part of img unscaled, placed by the
     * anchor at x, y.
     */
    public void drawModule(Graphics g, int x, int y, int index, int anchor, Paint paint) {
        short[] m = module[index];
        HighGraphics.drawImage(g, img, x, y, m[0], m[1], m[2], m[3], anchor, paint);
    }

}
