package com.evrabex.game.square;


public class GiftBag {

    public static boolean showGuide;
    public static boolean openShow;
    public int index;
    public static GiftBag getInstance() { return null; }

    public void setVisible(boolean v) {}

    public boolean checkLevel() { return false; }

    public int getGiftMaxCount() { return 0; }

}
