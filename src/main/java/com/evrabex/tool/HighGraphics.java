/*
 * Maps J2ME-style calls onto the Android Canvas behind a Graphics. The image draws end in
 * drawFillImage, which copies a source rectangle of the bitmap into a destination rectangle once
 * anchorX and anchorY have turned an anchor point into a top-left corner. Sprite transforms move,
 * turn and mirror the canvas between save and restore. Each call reuses the static Paint and Rect
 * fields, so their values matter only within one call.
 */
package com.evrabex.tool;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing helpers over g.getCanvas(). Anchors are J2ME's; 0 means TOP|LEFT. Colours are
 * 0xRRGGBB and drawn opaque.
 */
public class HighGraphics {

    /**
     * The bottom anchor bit, tested by anchorY. An anchor of 0 means left in anchorX and top in
     * anchorY.
     */
    private static final int BOTTOM = 32;
    // J2ME Sprite transforms 0..7: mirror flag and clockwise rotation applied after the mirror.
    private static final boolean[] MIRROR = { false, true, true, false, true, false, false, true };
    private static final int[] ROTATE = { 0, 180, 0, 180, 270, 90, 270, 90 };

    private static Paint fillPaint = new Paint();
    private static Rect src = new Rect();
    private static Rect dst = new Rect();

    /**
     * HCENTER is tested first, so it wins over RIGHT. With x 100 and w 40 the result is 80 when
     * centred, 60 when right-aligned and 100 otherwise.
     */
    private static int anchorX(int x, int w, int anchor) {
        if ((anchor & Graphics.HCENTER) != 0) {
            return x - w / 2;
        }
        return (anchor & Graphics.RIGHT) != 0 ? x - w : x;
    }

    private static int anchorY(int y, int h, int anchor) {
        if ((anchor & Graphics.VCENTER) != 0) {
            return y - h / 2;
        }
        return (anchor & BOTTOM) != 0 ? y - h : y;
    }

    public static void drawImage(Graphics g, Image img, int x, int y) {
        drawImage(g, img, x, y, 0, null);
    }

    public static void drawImage(Graphics g, Image img, int x, int y, int anchor) {
        drawImage(g, img, x, y, anchor, null);
    }

    public static void drawImage(Graphics g, Image img, int x, int y, int anchor, Paint paint) {
        drawImage(g, img, x, y, 0, 0, img.getWidth(), img.getHeight(), anchor, paint);
    }

    public static void drawImage(Graphics g, Image img, int x, int y, int srcX, int srcY, int w, int h) {
        drawImage(g, img, x, y, srcX, srcY, w, h, 0, null);
    }

    public static void drawImage(Graphics g, Image img, int x, int y, int srcX, int srcY, int w, int h, int anchor) {
        drawImage(g, img, x, y, srcX, srcY, w, h, anchor, null);
    }

    public static void drawImage(Graphics g, Image img, int x, int y, int srcX, int srcY, int w, int h, Paint paint) {
        drawImage(g, img, x, y, srcX, srcY, w, h, 0, paint);
    }

    /**
     * The anchor is applied to the w x h source size, and the destination has that same size, so
     * the part is drawn unscaled.
     */
    public static void drawImage(Graphics g, Image img, int x, int y, int srcX, int srcY, int w, int h, int anchor,
            Paint paint) {
        x = anchorX(x, w, anchor);
        y = anchorY(y, h, anchor);
        drawFillImage(g, img, x, y, w, h, srcX, srcY, w, h, paint);
    }

    public static void drawImageRotate(Graphics g, Image img, int x, int y, int w, int h, int srcX, int srcY,
            int transform) {
        drawImageRotate(g, img, x, y, w, h, srcX, srcY, transform, null);
    }

    /** Draws the source part (srcX, srcY, w, h) with a Sprite transform, its top-left at x, y. */
    public static void drawImageRotate(Graphics g, Image img, int x, int y, int w, int h, int srcX, int srcY,
            int transform, Paint paint) {
        int rotate = ROTATE[transform];
        boolean turned = rotate % 180 != 0;
        Canvas c = g.getCanvas();
        c.save();
        // The canvas origin goes to the centre of the area the result fills, and a quarter turn
        // makes that area h wide and w high. For example, w 40, h 20 and transform 5 (90 degrees)
        // put the centre at x + 10, y + 20, and the part covers x..x+20, y..y+40.
        c.translate(x + (turned ? h : w) / 2f, y + (turned ? w : h) / 2f);
        c.rotate(rotate);
        if (MIRROR[transform]) {
            c.scale(-1, 1);
        }
        src.set(srcX, srcY, srcX + w, srcY + h);
        // Using w - w / 2 keeps odd sizes whole: w 5 gives -2..3.
        dst.set(-w / 2, -h / 2, w - w / 2, h - h / 2);
        c.drawBitmap(img.getBitmap(), src, dst, paint);
        c.restore();
    }

    public static void drawFillImage(Graphics g, Image img, int x, int y, int w, int h, int srcX, int srcY, int srcW,
            int srcH) {
        drawFillImage(g, img, x, y, w, h, srcX, srcY, srcW, srcH, null);
    }

    /** Stretches the source part over the w x h area at x, y. */
    public static void drawFillImage(Graphics g, Image img, int x, int y, int w, int h, int srcX, int srcY, int srcW,
            int srcH, Paint paint) {
        src.set(srcX, srcY, srcX + srcW, srcY + srcH);
        dst.set(x, y, x + w, y + h);
        g.getCanvas().drawBitmap(img.getBitmap(), src, dst, paint);
    }

    public static void drawString(Graphics g, String s, int x, int y, int color) {
        drawString(g, s, x, y, 0, color);
    }

    /** Draws s in the current font; with a TOP anchor y is the top of the text. */
    public static void drawString(Graphics g, String s, int x, int y, int anchor, int color) {
        Paint p = g.getFont().getPaint();
        p.setColor(0xFF000000 | color);
        x = anchorX(x, g.getFont().stringWidth(s), anchor);
        y = anchorY(y, g.getFont().getHeight(), anchor);
        // Canvas draws text on its baseline and ascent is negative, so subtracting it moves the
        // baseline down until the top of the text lands on y. The colour stays set on the font's
        // paint afterwards.
        g.getCanvas().drawText(s, x, y - p.ascent(), p);
    }

    /**
     * fillPaint keeps Paint's default fill style, so the whole area x..x+w, y..y+h is painted.
     */
    public static void fillRect(Graphics g, int x, int y, int w, int h, int color) {
        fillPaint.setColor(0xFF000000 | color);
        g.getCanvas().drawRect(x, y, x + w, y + h, fillPaint);
    }

    public static void clipGame(Graphics g) {
        g.setClip(0, 0, 800, 480);
    }

}
