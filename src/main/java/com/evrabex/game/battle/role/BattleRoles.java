package com.evrabex.game.battle.role;


public class BattleRoles {

    public static BattleRoles getInstance() { return null; }

    public AssistantRole getAssistant() { return null; }

    public BattleRole getByMapID(int mapId) { return null; }

    public boolean hasDialog() { return false; }

}
