package com.evrabex.game.battle.effect;


public class Effects {

    public static Effects getInstance() { return null; }

    public void add(SpecialEffect e) {}

}
