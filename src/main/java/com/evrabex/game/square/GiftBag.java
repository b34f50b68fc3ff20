package com.evrabex.game.square;


public class GiftBag {

    public static boolean showGuide;
    public static boolean openShow;
    public int index;
    private static GiftBag instance = new GiftBag();

    public static GiftBag getInstance() { return instance; }

    public void setVisible(boolean v) {}

    public boolean checkLevel() { return false; }

    public int getGiftMaxCount() { return 0; }

}
