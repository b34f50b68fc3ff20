package com.evrabex.game.battle.effect;

import com.evrabex.game.battle.role.BattleRole;
import com.evrabex.resource.animi.AnimiPlayer;

public class SpecialEffect {

    public int tag;
    public SpecialEffect(BattleRole role, AnimiPlayer ap, int i, boolean b1, boolean b2) {
    }

    public boolean isOver() { return false; }

}
