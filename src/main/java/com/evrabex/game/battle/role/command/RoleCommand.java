package com.evrabex.game.battle.role.command;


public class RoleCommand {

    public boolean canBreak() { return false; }

}
