package com.evrabex.game.battle.role.command;

import com.evrabex.game.battle.role.BattleRole;

/** Walks the role facing direct, speed pixels a frame, until it stands on destX. */
public class MoveCommand extends RoleCommand {

    private byte speed;
    private int destX;

    public MoveCommand(byte direct, BattleRole role, byte speed, int destX) {
        super(role);
        role.setDirect(direct);
        this.speed = speed;
        this.destX = destX;
    }

    @Override
    public void doing() {
        role.x += Math.max(-speed, Math.min(speed, destX - role.x));
    }

    @Override
    public boolean canBreak() {
        return role.x == destX;
    }

}
