package com.evrabex.tool.text;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MultiText {

    public static MultiText parse(String text, Font font, int width) { return null; }

    public int getLineCount() { return 0; }

    public void drawLine(Graphics g, int line, int x, int y, int color) {}

    public void draw(Graphics g, int x, int y, int lineHeight, int color) {}

    public int getPropsId() { return 0; }

    public int getPropsKey() { return 0; }

}
