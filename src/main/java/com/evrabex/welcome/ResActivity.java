package com.evrabex.welcome;

import com.evrabex.window.Activity;
import javax.microedition.lcdui.Graphics;

public abstract class ResActivity extends Activity {

    protected void drawPercent(Graphics g, int w, int h) {}

    protected void drawBackground(Graphics g) {}

    protected void destroyRes() {}

}
