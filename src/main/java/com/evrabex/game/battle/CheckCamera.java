package com.evrabex.game.battle;

import com.evrabex.game.battle.role.BattleRole;
import com.evrabex.game.battle.role.dialog.RoleDialog;

public class CheckCamera {

    public CheckCamera(int time) {
    }

    public CheckCamera(int time, BattleRole role, RoleDialog dialog) {
    }

    public boolean check() { return false; }

}
