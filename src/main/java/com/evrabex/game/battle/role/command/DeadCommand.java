package com.evrabex.game.battle.role.command;

import com.evrabex.game.battle.role.BattleRole;

public class DeadCommand extends RoleCommand {

    public DeadCommand(BattleRole role) {
    }

}
