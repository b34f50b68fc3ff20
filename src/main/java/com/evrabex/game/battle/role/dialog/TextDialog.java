package com.evrabex.game.battle.role.dialog;

import com.evrabex.game.battle.role.BattleRole;

public class TextDialog extends RoleDialog {

    public TextDialog(BattleRole role, String text) {
    }

}
