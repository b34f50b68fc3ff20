/*
 * A command that does nothing each frame and can always be replaced.
 */
package com.evrabex.game.battle.role.command;

import com.evrabex.game.battle.role.BattleRole;

public class StandCommand extends RoleCommand {

    public StandCommand(BattleRole role) {
        super(role);
    }

}
