package com.evrabex.data.item;

import com.evrabex.net.Packet;

/** The strengthen level of each equipment slot of the hero, from the role login. */
public class EquipedItems {

    private static EquipedItems instance;
    private int[] strLv = new int[0];

    public static EquipedItems getInstance() {
        if (instance == null) {
            instance = new EquipedItems();
        }
        return instance;
    }

    public void read(Packet p) {
        strLv = new int[p.decodeByte()];
        for (int i = 0; i < strLv.length; i++) {
            strLv[i] = p.decodeByte();
        }
    }

    public int getEquipStrLv(byte slot) {
        return slot < strLv.length ? strLv[slot] : 0;
    }

}
