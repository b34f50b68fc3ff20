/*
 * Holds one message string and paints it as a centred dark strip with the text in color;
 * subclasses change only color.
 */
package com.evrabex.window.control;

import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import javax.microedition.lcdui.Graphics;

/** One floating message line. */
public class MessageItem {

    private String text;
    protected int color = 0xffffff;

    public MessageItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void draw(Graphics g) {
        g.setFont(SimpleUtil.SMALL_FONT);
        // The strip is the text width plus 20 px on each side, centred on x 400; e.g. 100 px of
        // text gives a 140 px strip from x 330.
        int w = SimpleUtil.getStringLength(text, SimpleUtil.SMALL_FONT) + 40;
        int h = SimpleUtil.SMALL_FONT_HEIGHT + 12;
        HighGraphics.fillRect(g, 400 - w / 2, 300, w, h, 0x202838);
        HighGraphics.drawString(g, text, 400, 306, Graphics.HCENTER | Graphics.TOP, color);
    }

}
