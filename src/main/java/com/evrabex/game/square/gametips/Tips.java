package com.evrabex.game.square.gametips;


public class Tips {

    public static Tips getInstance() { return null; }

    public boolean startJump;
    public boolean stopJump;
}
