package com.evrabex.tool.text;

import java.util.ArrayList;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import com.evrabex.tool.HighGraphics;

/** Text wrapped to a width in pixels; "/m" forces a line break. */
public class MultiText {

    private Font font;
    private ArrayList<String> lines = new ArrayList<String>();

    /**
     * Breaks by characters (the text may have no spaces), at the last space of a line where there
     * is one. "/m" ends a line, so a text ending in "/m" has no empty last line.
     */
    public static MultiText parse(String text, Font font, int width) {
        MultiText mt = new MultiText();
        mt.font = font;
        String[] parts = text.split("/m", -1);
        int n = parts.length > 1 && parts[parts.length - 1].length() == 0 ? parts.length - 1 : parts.length;
        for (int i = 0; i < n; i++) {
            String part = parts[i];
            int start = 0;
            do {
                int end = start + font.getPaint().breakText(part, start, part.length(), true, width, null);
                if (end < part.length()) {
                    int space = part.lastIndexOf(' ', end);
                    end = space > start ? space : Math.max(end, start + 1);
                }
                mt.lines.add(part.substring(start, end));
                start = end;
                while (start < part.length() && part.charAt(start) == ' ') {
                    start++;
                }
            } while (start < part.length());
        }
        return mt;
    }

    public int getLineCount() {
        return lines.size();
    }

    public void drawLine(Graphics g, int line, int x, int y, int color) {
        Font old = g.getFont();
        g.setFont(font);
        HighGraphics.drawString(g, lines.get(line), x, y, color);
        g.setFont(old);
    }

    public void draw(Graphics g, int x, int y, int lineHeight, int color) {
        for (int i = 0; i < lines.size(); i++) {
            drawLine(g, i, x, y + i * lineHeight, color);
        }
    }

    /** Chat item links: this text carries none. */
    public int getPropsId() {
        return -1;
    }

    public int getPropsKey() {
        return -1;
    }

}
