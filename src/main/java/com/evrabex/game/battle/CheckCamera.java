package com.evrabex.game.battle;

import com.evrabex.game.battle.role.BattleRole;
import com.evrabex.game.battle.role.HeroRole;
import com.evrabex.game.battle.role.dialog.RoleDialog;

/** Passes once the camera has stopped and time ms have gone by; then the role says its dialog. */
public class CheckCamera {

    private long start = System.currentTimeMillis();
    private int time;
    private BattleRole role;
    private RoleDialog dialog;

    public CheckCamera(int time) {
        this.time = time;
    }

    public CheckCamera(int time, BattleRole role, RoleDialog dialog) {
        this(time);
        this.role = role;
        this.dialog = dialog;
    }

    public boolean check() {
        if (!HeroRole.getInstance().getMap().isCameraReached() || System.currentTimeMillis() - start < time) {
            return false;
        }
        if (dialog != null) {
            role.setDialog(dialog);
            dialog = null;
        }
        return true;
    }

}
