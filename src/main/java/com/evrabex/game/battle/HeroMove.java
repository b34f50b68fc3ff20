package com.evrabex.game.battle;


public class HeroMove {

    public void stop() {}

}
