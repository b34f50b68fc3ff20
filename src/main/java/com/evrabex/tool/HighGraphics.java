package com.evrabex.tool;

import android.graphics.Paint;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HighGraphics {

    public static void drawImage(Graphics g, Image img, int x, int y) {}

    public static void drawImage(Graphics g, Image img, int x, int y, int anchor) {}

    public static void drawImage(Graphics g, Image img, int x, int y, int anchor, Paint paint) {}

    public static void drawImage(Graphics g, Image img, int x, int y, int srcX, int srcY, int w, int h) {}

    public static void drawImage(Graphics g, Image img, int x, int y, int srcX, int srcY, int w, int h, int anchor) {}

    public static void drawImage(Graphics g, Image img, int x, int y, int srcX, int srcY, int w, int h, Paint paint) {}

    public static void drawImage(Graphics g, Image img, int x, int y, int srcX, int srcY, int w, int h, int anchor, Paint paint) {}

    public static void drawImageRotate(Graphics g, Image img, int x, int y, int w, int h, int srcX, int srcY, int transform) {}

    public static void drawImageRotate(Graphics g, Image img, int x, int y, int w, int h, int srcX, int srcY, int transform, Paint paint) {}

    public static void drawFillImage(Graphics g, Image img, int x, int y, int w, int h, int srcX, int srcY, int srcW, int srcH) {}

    public static void drawFillImage(Graphics g, Image img, int x, int y, int w, int h, int srcX, int srcY, int srcW, int srcH, Paint paint) {}

    public static void drawString(Graphics g, String s, int x, int y, int color) {}

    public static void drawString(Graphics g, String s, int x, int y, int anchor, int color) {}

    public static void fillRect(Graphics g, int x, int y, int w, int h, int color) {}

    public static void clipGame(Graphics g) {}

}
