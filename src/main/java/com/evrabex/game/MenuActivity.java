package com.evrabex.game;

import com.evrabex.common.Rectangle;
import com.evrabex.window.Activity;

import javax.microedition.lcdui.Graphics;

/**
 * The city menu opened by the menu ball: it paints its parent, whose MenuShow draws the menu
 * panel at (x, y - 370, 80, 340) while this is on top; a tap outside the panel closes it.
 */
public class MenuActivity extends Activity {

    private int x, y;
    private boolean outside;

    public MenuActivity(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void paint(Graphics g) {
        parent.paint(g);
    }

    @Override
    public void pointerPressed(int px, int py) {
        outside = !Rectangle.isIn(px, py, x, y - 370, 80, 340);
    }

    @Override
    public void pointerReleased(int px, int py) {
        if (outside && !Rectangle.isIn(px, py, x, y - 370, 80, 340)) {
            destroy();
        }
    }

}
