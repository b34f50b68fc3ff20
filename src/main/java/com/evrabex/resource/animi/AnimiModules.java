package com.evrabex.resource.animi;

import android.graphics.Paint;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimiModules {

    public Image img;
    public short[][] module;
    public AnimiModules() {
    }

    public void setModule(short[][] module) {}

    public void drawModule(Graphics g, int x, int y, int index) {}

    public void drawModule(Graphics g, int x, int y, int index, int anchor) {}

    public void drawModule(Graphics g, int x, int y, int index, int anchor, Paint paint) {}

}
