package com.evrabex.welcome;

import com.evrabex.resource.ImagesUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.window.Activity;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A screen of the start stage: the login background, with the subclass's progress drawn over it. */
public abstract class ResActivity extends Activity {

    private Image mm_bg = ImagesUtil.createImage(R.drawable.mm_bg);

    protected abstract void drawPercent(Graphics g, int w, int h);

    protected void drawBackground(Graphics g) {
        HighGraphics.drawImage(g, mm_bg, 0, 0);
        drawPercent(g, 800, 480);
    }

    protected void destroyRes() {
        mm_bg.recycle();
    }
}
