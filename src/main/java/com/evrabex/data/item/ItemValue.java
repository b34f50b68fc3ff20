package com.evrabex.data.item;

import com.evrabex.net.Packet;

import javax.microedition.lcdui.Graphics;

/** An item held by a role, as the item info answer gives it. */
public class ItemValue {
    private ItemBase itemBase;
    private boolean equiped;
    private int buyPrice;

    public ItemValue(Packet p) {
        itemBase = new ItemBase(p);
        equiped = p.decodeBoolean();
        buyPrice = p.decodeInt();
    }

    public ItemBase getItemBase() { return itemBase; }

    public boolean isEquiped() { return equiped; }

    public int getBuyPrice() { return buyPrice; }

    public void draw(Graphics g, int x, int y, boolean flag) {}

}
