/*
 * Holds the battle's task text in one shared instance; it is drawn centred at the top only while
 * set, and clear hides it.
 */
package com.evrabex.game.battle.task;

import com.evrabex.resource.UIUtil;
import javax.microedition.lcdui.Graphics;

/** The battle's task, shown at the top of the screen. */
public class Tasks {

    private static Tasks instance;
    public String task;

    /**
     * Created on the first call, after which the same instance is returned.
     */
    public static Tasks getInstance() {
        if (instance == null) {
            instance = new Tasks();
        }
        return instance;
    }

    public void clear() {
        task = null;
    }

    public void draw(Graphics g) {
        if (task != null) {
            UIUtil.drawTraceString(g, task, 0, 400, 12, 0xffd200, 0x000000, Graphics.HCENTER | Graphics.TOP);
        }
    }

}
