package com.evrabex.data.item;

import com.evrabex.net.Packet;

/** What an item is: its kind (id), its own key, quality and name. */
public class ItemBase {
    private int id;
    private int key;
    private int quality;
    private String name;

    public ItemBase(Packet p) {
        id = p.decodeInt();
        key = p.decodeInt();
        quality = p.decodeByte();
        name = p.decodeString();
    }

    public int getId() { return id; }

    public int getKey() { return key; }

    public int getQuality() { return quality; }

    public String getName() { return name; }

    /** Name colour by quality: common steel, fine green, rare blue, epic purple. */
    public static int getQualityColor(int quality) {
        int[] colors = { 0xB0C4DE, 0x4CD964, 0x4FA3FF, 0xC26BFF };
        return colors[Math.max(0, Math.min(quality, colors.length - 1))];
    }

}
