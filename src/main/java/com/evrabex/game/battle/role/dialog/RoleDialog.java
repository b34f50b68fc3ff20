package com.evrabex.game.battle.role.dialog;

import javax.microedition.lcdui.Graphics;

/**
 * What a role says. It is over after LIFE frames (sooner when skipped); an over dialog leaves its
 * role unless it is shown forever, then it stays until replaced.
 */
public class RoleDialog {

    public static final int LIFE = 40;

    private int count;
    private boolean showForever;

    public void setShowForever(boolean b) {
        showForever = b;
    }

    public boolean isShowForever() {
        return showForever;
    }

    public boolean isOver() {
        return count >= LIFE;
    }

    public void skip() {
        count = LIFE;
    }

    public void doing() {
        if (count < LIFE) {
            count++;
        }
    }

    /** Draws over the point sx, bottom on the screen. */
    public void draw(Graphics g, int sx, int bottom) {
    }

}
