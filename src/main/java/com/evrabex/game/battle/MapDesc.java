package com.evrabex.game.battle;


public class MapDesc {

    public void setBackgroundAlphaEnable(boolean b) {}

    public boolean isBackgroundAlphaEnable() { return false; }

    public boolean isBackgroundAlphaOver() { return false; }

}
