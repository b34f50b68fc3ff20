package com.evrabex.data.item;

import javax.microedition.lcdui.Graphics;

public class ItemValue {

    public ItemBase getItemBase() { return null; }

    public boolean isEquiped() { return false; }

    public int getBuyPrice() { return 0; }

    public void draw(Graphics g, int x, int y, boolean flag) {}

}
