package com.evrabex.game.battle.role.command;

import com.evrabex.game.battle.role.BattleRole;

/** What a role does, one frame at a time; another command may replace it once it can break. */
public class RoleCommand {

    protected BattleRole role;

    public RoleCommand(BattleRole role) {
        this.role = role;
    }

    public void doing() {
    }

    public boolean canBreak() { return true; }

}
