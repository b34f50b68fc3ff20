package com.evrabex.data.item;

import com.evrabex.net.Packet;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;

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

    /** The item's 56x56 icon cell in its quality colour with its name's first letter; flag: x, y is the centre. */
    public void draw(Graphics g, int x, int y, boolean flag) {
        if (flag) {
            x -= 28;
            y -= 28;
        }
        HighGraphics.fillRect(g, x, y, 56, 56, ItemBase.getQualityColor(itemBase.getQuality()));
        HighGraphics.fillRect(g, x + 3, y + 3, 50, 50, 0x1A2640);
        g.setFont(SimpleUtil.LARGE_FONT);
        HighGraphics.drawString(g, itemBase.getName().substring(0, 1), x + 28, y + 28, Graphics.HCENTER | Graphics.VCENTER,
                ItemBase.getQualityColor(itemBase.getQuality()));
    }

}
