package com.evrabex.game.battle.role;

import com.evrabex.game.battle.BattleMap;
import com.evrabex.game.battle.role.command.RoleCommand;
import com.evrabex.game.battle.role.dialog.RoleDialog;
import com.evrabex.resource.roleanimi.RoleAnimi;

public class BattleRole {

    public int getID() { return 0; }

    public int getMapX() { return 0; }

    public float getScale() { return 0; }

    public void setScale(float s) {}

    public BattlePlayer getPlayer() { return null; }

    public int getHpMax() { return 0; }

    public void setHp(int hp) {}

    public RoleDialog getDialog() { return null; }

    public void setDialog(RoleDialog d) {}

    public RoleCommand getCommand() { return null; }

    public void setCommand(RoleCommand c) {}

    public RoleAnimi getRoleAnimi() { return null; }

    public BattleMap getMap() { return null; }

    public byte getDirect() { return 0; }

    public void setDirect(byte d) {}

    public void setVisible(boolean v) {}

}
