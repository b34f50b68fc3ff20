package com.evrabex.tool.text;

import java.util.ArrayList;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import com.evrabex.data.item.ItemBase;
import com.evrabex.tool.HighGraphics;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /** Chat item links: -1 when the text carries none. */
    public int getPropsId() {
        return propsId;
    }

    public int getPropsKey() {
        return propsKey;
    }

    private int propsId = -1;
    private int propsKey = -1;
    private int propsColor;
    private String propsText;

    /**
     * A chat line: "<quality,key>" before "[name]" marks the attached item (propsId is its id); the
     * mark itself is not shown and the name is drawn in the quality's colour.
     */
    public static MultiText parseChat(String text, Font font, int width, int propsId) {
        Matcher m = Pattern.compile("<(\\d+),(-?\\d+)>(\\[[^\\]]*\\])").matcher(text);
        if (!m.find()) {
            return parse(text, font, width);
        }
        MultiText mt = parse(text.substring(0, m.start()) + m.group(3) + text.substring(m.end()), font, width);
        mt.propsId = propsId;
        mt.propsKey = Integer.parseInt(m.group(2));
        mt.propsText = m.group(3);
        mt.propsColor = ItemBase.getQualityColor(Integer.parseInt(m.group(1)));
        return mt;
    }

    /** Where the item name starts on this line, in pixels from the line's start; -1 when not on it. */
    private int propsX(int line) {
        int i = propsText == null ? -1 : lines.get(line).indexOf(propsText);
        return i < 0 ? -1 : font.stringWidth(lines.get(line).substring(0, i));
    }

    /** Draws the item name of this line, if any, over the line in its quality colour. */
    public void drawProps(Graphics g, int line, int x, int y) {
        int px = propsX(line);
        if (px >= 0) {
            Font old = g.getFont();
            g.setFont(font);
            HighGraphics.drawString(g, propsText, x + px, y, propsColor);
            g.setFont(old);
        }
    }

    /** True when dx pixels from the start of this line fall on the item name. */
    public boolean isPropsAt(int line, int dx) {
        int px = propsX(line);
        return px >= 0 && dx >= px && dx < px + font.stringWidth(propsText);
    }

}
