package com.evrabex.data.duplicate.data;

import com.evrabex.data.item.ItemValue;
import com.evrabex.net.Packet;

/** A pass of a duplicate: unlocked or not at each difficulty (1-4), and its goods. */
public class PassData {

    public int id;
    public boolean[] unlock = new boolean[5];
    public ItemValue[] goods;

    public PassData(Packet p) {
        id = p.decodeInt();
        for (int i = 0; i < unlock.length; i++) {
            unlock[i] = p.decodeBoolean();
        }
        goods = new ItemValue[p.decodeByte()];
        for (int i = 0; i < goods.length; i++) {
            goods[i] = new ItemValue(p);
        }
    }
}
