package com.evrabex.game.user.smithy;

import com.evrabex.data.item.ItemValue;
import com.evrabex.data.item.ItemsArray;
import com.evrabex.net.Packet;

import java.util.HashMap;

/** The items the shop sells, listed by type (type 6: the horn for horn chat). */
public class ItemSimple {

    private static ItemSimple instance;
    private HashMap<Integer, ItemsArray> types = new HashMap<Integer, ItemsArray>();

    public static ItemSimple getInstance() {
        if (instance == null) {
            instance = new ItemSimple();
        }
        return instance;
    }

    /** Rows of a type byte and an item. */
    public void read(Packet p) {
        types.clear();
        for (int n = p.decodeByte(); n > 0; n--) {
            int type = p.decodeByte();
            ItemValue iv = new ItemValue(p);
            if (!types.containsKey(type)) {
                types.put(type, new ItemsArray());
            }
            types.get(type).add(iv);
        }
    }

    public ItemsArray getItemsArrayByType(int type) {
        ItemsArray a = types.get(type);
        return a == null ? new ItemsArray() : a;
    }

}
