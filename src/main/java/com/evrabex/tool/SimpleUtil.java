/*
 * Shared fonts, with their line heights measured once when the class loads, plus helpers for
 * random numbers and text width.
 */
package com.evrabex.tool;

import java.util.Random;
import javax.microedition.lcdui.Font;

public class SimpleUtil {

    public static Font SSMALL_FONT = new Font(0, 14);
    public static Font SMALL_FONT = Font.getFont(Font.FACE_SYSTEM, 0, Font.SIZE_SMALL);
    public static Font LARGE_FONT = Font.getFont(Font.FACE_SYSTEM, 0, 16);
    public static int SSMALL_FONT_HEIGHT = SSMALL_FONT.getHeight();
    public static int SMALL_FONT_HEIGHT = SMALL_FONT.getHeight();
    public static int LARGE_FONT_HEIGHT = LARGE_FONT.getHeight();

    private static Random random = new Random();

    /** A random int in 0..n-1. */
    public static int getRnd(int n) {
        // For n of 0 or below this returns 0 instead of calling nextInt.
        return n > 0 ? random.nextInt(n) : 0;
    }

    public static int getStringLength(String s, Font f) {
        return f.stringWidth(s);
    }

}
