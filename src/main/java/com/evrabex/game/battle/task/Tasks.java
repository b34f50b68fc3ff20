package com.evrabex.game.battle.task;


public class Tasks {

    public static Tasks getInstance() { return null; }

    public void clear() {}

}
