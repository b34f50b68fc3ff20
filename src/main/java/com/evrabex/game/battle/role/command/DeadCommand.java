package com.evrabex.game.battle.role.command;

import com.evrabex.game.battle.role.BattleRole;

/** The role falls over in ten frames and then leaves the map. */
public class DeadCommand extends RoleCommand {

    private int count;

    public DeadCommand(BattleRole role) {
        super(role);
    }

    @Override
    public void doing() {
        if (count < 10) {
            count++;
            role.rotate = (role.getDirect() == 0 ? -9 : 9) * count;
            if (count == 10) {
                role.setVisible(false);
            }
        }
    }

    @Override
    public boolean canBreak() {
        return count == 10;
    }

}
