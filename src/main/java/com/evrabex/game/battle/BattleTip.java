/*
 * A single shared hint line. show sets the text and parks the countdown at -1. setCanDisappear
 * arms a 40-frame countdown, doing counts it down each frame and clears the text at zero, and draw
 * paints the text only while it is set.
 */
package com.evrabex.game.battle;

import com.evrabex.resource.UIUtil;
import javax.microedition.lcdui.Graphics;

/** A hint line over the battle; it stays until it may disappear, then goes 40 frames later. */
public class BattleTip {

    private static BattleTip instance;
    private String text;
    /**
     * -1 means no countdown, so doing leaves the text up until setCanDisappear arms it.
     */
    private int life = -1;

    public static BattleTip getInstance() {
        if (instance == null) {
            instance = new BattleTip();
        }
        return instance;
    }

    public void show(String text) {
        this.text = text;
        life = -1;
    }

    public void setCanDisappear() {
        // Only a stopped countdown is armed, so repeated calls do not restart the 40 frames.
        if (life < 0) {
            life = 40;
        }
    }

    public void doing() {
        if (life > 0 && --life == 0) {
            text = null;
        }
    }

    public void draw(Graphics g) {
        if (text != null) {
            UIUtil.drawShadowFrame(g, 150, 40, 500, 30, 0x000000, 160);
            UIUtil.drawTraceString(g, text, 0, 400, 55, 0xffffff, 0x000000, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

}
