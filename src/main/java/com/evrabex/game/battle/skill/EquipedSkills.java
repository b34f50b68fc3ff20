package com.evrabex.game.battle.skill;


/** The skill chosen for the next shot: -1 none, ANGER the weapon's anger skill. */
public class EquipedSkills {

    public static final int ANGER = 0;
    private static EquipedSkills instance;
    public int selected = -1;

    public static EquipedSkills getInstance() {
        if (instance == null) {
            instance = new EquipedSkills();
        }
        return instance;
    }

    public void initSelected() {
        selected = -1;
    }

}
