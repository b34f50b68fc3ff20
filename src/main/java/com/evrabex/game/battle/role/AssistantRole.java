package com.evrabex.game.battle.role;

import com.evrabex.game.battle.BattleMap;
import com.evrabex.resource.roleanimi.RoleAnimi;

/** The hero's companion who teaches the tutorial. */
public class AssistantRole extends BattleRole {

    public AssistantRole(int mapID, int x, RoleAnimi animi, BattleMap map) {
        super(mapID, mapID, x, 500, animi, map);
    }

}
