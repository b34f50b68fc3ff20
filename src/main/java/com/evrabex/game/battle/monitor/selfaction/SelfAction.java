package com.evrabex.game.battle.monitor.selfaction;

import com.evrabex.game.battle.BattleController;
import com.evrabex.game.battle.monitor.Monitor;

public class SelfAction extends Monitor {

    public SelfAction(BattleController bc) {
        super(bc);
    }

}
