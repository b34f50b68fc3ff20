package com.evrabex.game.square.gametips;

/** Game tips: a tip waiting makes the menu's mascot jump (startJump) until it is read (stopJump). */
public class Tips {

    private static Tips instance;
    public boolean startJump;
    public boolean stopJump;

    public static Tips getInstance() {
        if (instance == null) {
            instance = new Tips();
        }
        return instance;
    }
}
