package com.evrabex.game.square.subview.base;


public class SLimitLevel {

    public static SLimitLevel getInstance() { return null; }

    public boolean checkOpen(byte id) { return false; }

    public boolean checkEqual(byte id) { return false; }

    public int getLimitLevel(byte id) { return 0; }

}
