package com.evrabex.game.battle.monitor;

import com.evrabex.game.battle.BattleController;
import javax.microedition.lcdui.Graphics;

/** What runs the battle now: each frame the controller calls doing() and draw(). */
public abstract class Monitor {

    protected byte monitorOption;
    protected BattleController battle;

    public Monitor(BattleController bc) {
        battle = bc;
    }

    public void doing() {}

    public void draw(Graphics g) {}

    public int getMonitorFlag() { return 0; }

    /** True: a tap skips the dialogs shown; false: taps go to this monitor. */
    public boolean dialogFocus() { return false; }

    public void pointerPressed(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public void pointerReleased(int x, int y) {}

}
