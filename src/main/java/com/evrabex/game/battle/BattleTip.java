package com.evrabex.game.battle;


public class BattleTip {

    public static BattleTip getInstance() { return null; }

    public void setCanDisappear() {}

}
