package com.evrabex.resource;

import android.graphics.Paint;
import javax.microedition.lcdui.Graphics;

/**
 * Framed boxes drawn as shapes, one colour pair per style family, so the load and destroy
 * methods have nothing to load.
 */
public class Boxes {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Boxes() {
    }

    /**
     * Fill and frame colours: pop boxes 42/54 (mid-tone: both black and white text read on them),
     * lists 46/56 (light, under black text), chat 59, pay 66/67, server list 68.
     */
    private static int[] colors(byte style) {
        switch (style) {
        case 46:
        case 56:
            return new int[] { 0xFF8FA9C6, 0xFF2D5F8F };
        case 59:
            return new int[] { 0xE0101828, 0xFF8090A0 };
        case 66:
        case 67:
            return new int[] { 0xFF2A1C4A, 0xFFE0B040 };
        case 68:
            return new int[] { 0xC0000000, 0xFF40A0E0 };
        default:
            return new int[] { 0xFF587A9E, 0xFFC8D8F0 };
        }
    }

    public void draw(Graphics g, byte style, int x, int y, int w, int h) {
        int[] c = colors(style);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(c[0]);
        g.getCanvas().drawRoundRect(x, y, x + w, y + h, 8, 8, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(c[1]);
        g.getCanvas().drawRoundRect(x + 1, y + 1, x + w - 1, y + h - 1, 8, 8, paint);
    }

    public void loadBoxImg21() {}

    public void destroyBoxImg21() {}

    public void loadBoxImg26() {}

    public void destroyBoxImg26() {}

    public void loadBoxImg30() {}

    public void destroyBoxImg30() {}

    public void loadBoxImgAs() {}

    public void destroyBoxImgAs() {}

    public void loadBoxPayImg() {}

    public void destoryBoxPayImg() {}

    public void loadBoxPayBlue() {}

    public void destoryBoxPayBlue() {}

    public void loadBoxPayAlpha() {}

    public void destoryPayAlpha() {}

    public void loadBoxPop() {}

    public void destroyBoxPop() {}

    public void loadBoxPop2() {}

    public void destroyBoxPop2() {}

    public void loadBoxQ4() {}

    public void destroyBoxQ4() {}

    public void loadBoxServerBg() {}

    public void destroyBoxServerBg() {}

}
