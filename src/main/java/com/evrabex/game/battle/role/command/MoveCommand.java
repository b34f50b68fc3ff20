package com.evrabex.game.battle.role.command;

import com.evrabex.game.battle.role.BattleRole;

public class MoveCommand extends RoleCommand {

    public MoveCommand(byte direct, BattleRole role, byte speed, int destX) {
    }

}
