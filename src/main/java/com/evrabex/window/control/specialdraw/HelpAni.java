package com.evrabex.window.control.specialdraw;

import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;

import javax.microedition.lcdui.Graphics;

/** A help bubble bobbing over the point it speaks for. */
public class HelpAni {

    private int offY;
    private boolean up;

    public HelpAni() {
    }

    /** offY moves one step a frame between 0 and 8. */
    public void doing() {
        offY += up ? -1 : 1;
        if (offY >= 8 || offY <= 0) {
            up = offY >= 8;
        }
    }

    /** The bubble's bottom centre is 30 px over (x, y). */
    public void draw(Graphics g, int x, int y, String text) {
        int w = text.length() * 9 + 20;
        UIUtil.drawShadowFrame(g, x - w / 2, y - 64 + offY, w, 34, 0xFFF3C0, 230);
        HighGraphics.drawString(g, text, x, y - 47 + offY, Graphics.HCENTER | Graphics.VCENTER, 0x3E2723);
    }

    public void destroy() {
    }

}
