package com.evrabex.window.control.specialdraw;

import javax.microedition.lcdui.Graphics;

public class BarDraw {

    public BarDraw() {
    }

    public void draw(Graphics g, int x, int y, int w, int h) {}

    public void loadCityMenuBg() {}

    public void drawCityMenuBg(Graphics g, int x, int y, int w, int h) {}

    public void destroyCityMenuBg() {}

    public void destroy() {}

}
