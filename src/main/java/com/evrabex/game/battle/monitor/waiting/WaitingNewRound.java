package com.evrabex.game.battle.monitor.waiting;

import com.evrabex.game.battle.BattleController;
import com.evrabex.game.battle.monitor.Monitor;

public class WaitingNewRound extends Monitor {

    public WaitingNewRound(BattleController bc, boolean b) {
        super(bc);
    }

}
