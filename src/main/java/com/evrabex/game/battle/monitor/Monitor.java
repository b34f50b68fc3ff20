package com.evrabex.game.battle.monitor;

import com.evrabex.game.battle.BattleController;

public abstract class Monitor {

    protected byte monitorOption;
    protected BattleController battle;
    public Monitor(BattleController bc) {
    }

    public int getMonitorFlag() { return 0; }

    public boolean dialogFocus() { return false; }

}
