package com.evrabex.game.battle.role;


public class HeroRole extends BattleRole {

    public static HeroRole getInstance() { return null; }

    public int getAngerMax() { return 0; }

    public void setAnger(short anger) {}

}
