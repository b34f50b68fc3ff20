package com.evrabex.resource;

import android.graphics.Paint;
import javax.microedition.lcdui.Graphics;

public class UIUtil {

    public static Paint getGrayPaint() { return null; }

    public static void drawTraceString(Graphics g, String s, int mode, int x, int y, int color, int shadowColor) {}

    public static void drawTraceString(Graphics g, String s, int mode, int x, int y, int color, int shadowColor, int anchor) {}

    public static void drawShadowFrame(Graphics g, int x, int y, int w, int h, int color, int alpha) {}

}
