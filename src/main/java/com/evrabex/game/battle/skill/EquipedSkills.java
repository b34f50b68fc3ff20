package com.evrabex.game.battle.skill;


public class EquipedSkills {

    public static EquipedSkills getInstance() { return null; }

    public void initSelected() {}

}
