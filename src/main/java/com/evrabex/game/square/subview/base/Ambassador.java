package com.evrabex.game.square.subview.base;

import com.evrabex.resource.ImagesUtil;
import com.evrabex.tool.HighGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The embassy's figure: four 60x100 frames, each held for 4 frames. */
public class Ambassador {

    private Image img;
    private int tick;

    public Ambassador() {
        img = ImagesUtil.createImage("citysquare", "ambassador");
    }

    public void doing() {
        tick = (tick + 1) % 16;
    }

    /** x is the figure's centre; it stands at the embassy, y 258 to 358. */
    public void draw(Graphics g, int x) {
        HighGraphics.drawImage(g, img, x - 30, 258, tick / 4 * 60, 0, 60, 100);
    }

    public void destroy() {
        img.recycle();
        img = null;
    }

}
