package com.evrabex.game.battle.role.dialog;


public class RoleDialog {

    public void setShowForever(boolean b) {}

    public boolean isOver() { return false; }

}
