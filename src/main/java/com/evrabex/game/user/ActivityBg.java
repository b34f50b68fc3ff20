package com.evrabex.game.user;

import com.evrabex.resource.ImagesUtil;
import com.evrabex.tool.HighGraphics;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The common background of the user screens: a title band over the body, the whole screen. */
public class ActivityBg {

    private Image bg;

    public ActivityBg() {
        bg = ImagesUtil.createImage(R.drawable.activity_bg);
    }

    public void draw(Graphics g) {
        HighGraphics.drawImage(g, bg, 0, 0);
    }

    public void destroy() {
        if (bg != null) {
            bg.recycle();
            bg = null;
        }
    }

}
