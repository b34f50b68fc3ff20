package com.evrabex.tool;

import javax.microedition.lcdui.Font;

public class SimpleUtil {

    public static Font SSMALL_FONT;
    public static Font SMALL_FONT;
    public static Font LARGE_FONT;
    public static int SSMALL_FONT_HEIGHT;
    public static int SMALL_FONT_HEIGHT;
    public static int LARGE_FONT_HEIGHT;
    public static int getRnd(int n) { return 0; }

    public static int getStringLength(String s, Font f) { return 0; }

}
