/*
 * Loads the bar image in the constructor and stretches it over any rectangle; the city-menu panel
 * image is loaded and freed separately. drawCityMenuBg needs loadCityMenuBg first and works until
 * destroyCityMenuBg; destroy frees only the bar.
 */
package com.evrabex.window.control.specialdraw;

import com.evrabex.resource.ImagesUtil;
import com.evrabex.tool.HighGraphics;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Bars and panels stretched from small images: a line bar, and the city menu's panel. */
public class BarDraw {

    private Image bar;
    private Image cityMenuBg;

    public BarDraw() {
        bar = ImagesUtil.createImage(R.drawable.bar_line);
    }

    public void draw(Graphics g, int x, int y, int w, int h) {
        // The whole source image is scaled to w x h.
        HighGraphics.drawFillImage(g, bar, x, y, w, h, 0, 0, bar.getWidth(), bar.getHeight());
    }

    public void loadCityMenuBg() {
        cityMenuBg = ImagesUtil.createImage(R.drawable.city_menu_bg);
    }

    public void drawCityMenuBg(Graphics g, int x, int y, int w, int h) {
        HighGraphics.drawFillImage(g, cityMenuBg, x, y, w, h, 0, 0, cityMenuBg.getWidth(), cityMenuBg.getHeight());
    }

    public void destroyCityMenuBg() {
        cityMenuBg.recycle();
        cityMenuBg = null;
    }

    public void destroy() {
        bar.recycle();
        bar = null;
    }

}
