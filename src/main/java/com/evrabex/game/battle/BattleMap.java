package com.evrabex.game.battle;

import com.evrabex.game.battle.role.BattleRole;

public class BattleMap {

    public MapDesc getMapDesc() { return null; }

    public void moveCamera(BattleRole role) {}

    public void moveCamera(BattleRole role, byte direct) {}

    public void setBattleTask(String text) {}

}
