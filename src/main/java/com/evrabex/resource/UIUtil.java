/*
 * Static drawing helpers built on HighGraphics and the Canvas inside Graphics: outlined or
 * shadowed text, translucent rectangles, flat buttons and a shared greyscale paint. Outlined text
 * is made by drawing the string in the shadow colour at offsets and then drawing it in its own
 * colour on top.
 */
package com.evrabex.resource;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import com.evrabex.tool.HighGraphics;
import javax.microedition.lcdui.Graphics;

public class UIUtil {

    /**
     * Created on the first call and reused afterwards; a saturation of 0 turns every colour grey.
     */
    private static Paint grayPaint;
    private static Paint framePaint = new Paint();

    public static Paint getGrayPaint() {
        if (grayPaint == null) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            grayPaint = new Paint();
            grayPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        }
        return grayPaint;
    }

    public static void drawTraceString(Graphics g, String s, int mode, int x, int y, int color, int shadowColor) {
        // Uses an anchor of 0.
        drawTraceString(g, s, mode, x, y, color, shadowColor, 0);
    }

    /** Mode 0 outlines the text 1 px on all four sides; any other mode casts a shadow 1 px down-right. */
    public static void drawTraceString(Graphics g, String s, int mode, int x, int y, int color, int shadowColor,
            int anchor) {
        if (mode == 0) {
            // Mode 0 draws four offset copies and then the text itself, five draws in all.
            HighGraphics.drawString(g, s, x - 1, y, anchor, shadowColor);
            HighGraphics.drawString(g, s, x + 1, y, anchor, shadowColor);
            HighGraphics.drawString(g, s, x, y - 1, anchor, shadowColor);
            HighGraphics.drawString(g, s, x, y + 1, anchor, shadowColor);
        } else {
            HighGraphics.drawString(g, s, x + 1, y + 1, anchor, shadowColor);
        }
        HighGraphics.drawString(g, s, x, y, anchor, color);
    }

    /** Fills the area with color at the given alpha (0..255). */
    public static void drawShadowFrame(Graphics g, int x, int y, int w, int h, int color, int alpha) {
        // The alpha replaces any alpha already in color; for example, color 0 with alpha 160 gives
        // 0xA0000000.
        framePaint.setColor(alpha << 24 | color & 0xFFFFFF);
        g.getCanvas().drawRect(x, y, x + w, y + h, framePaint);
    }

    /** A plain button: a filled rectangle, lighter while pressed, with its word centred. */
    public static void drawButton(Graphics g, String s, int x, int y, int w, int h, int color, boolean pressed) {
        // The outer rectangle forms a 1 px border, white while pressed and dark otherwise; the
        // inner fill is inset by 1 on each side.
        HighGraphics.fillRect(g, x, y, w, h, pressed ? 0xFFFFFF : 0x0B1622);
        HighGraphics.fillRect(g, x + 1, y + 1, w - 2, h - 2, pressed ? 0x6E8CB4 : color);
        g.setFont(com.evrabex.tool.SimpleUtil.SMALL_FONT);
        HighGraphics.drawString(g, s, x + w / 2, y + h / 2, Graphics.HCENTER | Graphics.VCENTER, 0xFFFFFF);
    }

}
