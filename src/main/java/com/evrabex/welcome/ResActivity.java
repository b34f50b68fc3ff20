package com.evrabex.welcome;

import com.evrabex.tool.HighGraphics;
import com.evrabex.window.Activity;
import javax.microedition.lcdui.Graphics;

public abstract class ResActivity extends Activity {

    protected abstract void drawPercent(Graphics g, int w, int h);

    protected void drawBackground(Graphics g) {
        HighGraphics.fillRect(g, 0, 0, 800, 480, 0x03001C);
    }

    protected void destroyRes() {
    }
}
