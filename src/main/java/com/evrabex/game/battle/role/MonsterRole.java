/*
 * A monster's battle role: its map id fills both id arguments, and it starts facing direction 0.
 */
package com.evrabex.game.battle.role;

import com.evrabex.game.battle.BattleMap;
import com.evrabex.resource.roleanimi.RoleAnimi;

public class MonsterRole extends BattleRole {

    public MonsterRole(int mapID, int x, int hpMax, RoleAnimi animi, BattleMap map) {
        super(mapID, mapID, x, hpMax, animi, map);
        setDirect((byte) 0);
    }

}
