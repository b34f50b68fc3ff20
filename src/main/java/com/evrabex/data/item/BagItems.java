package com.evrabex.data.item;

import com.evrabex.net.Packet;

/** The items in the hero's bag, as the server last sent them. */
public class BagItems {

    private static BagItems instance;
    private ItemsArray items = new ItemsArray();

    public static BagItems getInstance() {
        if (instance == null) {
            instance = new BagItems();
        }
        return instance;
    }

    public void read(Packet p) {
        items = new ItemsArray();
        for (int n = p.decodeByte(); n > 0; n--) {
            items.add(new ItemValue(p));
        }
    }

    public ItemsArray getItems() { return items; }

    /** The items the check accepts, in bag order. */
    public ItemsArray filter(ICheckItemValue check) {
        ItemsArray found = new ItemsArray();
        for (int i = 0; i < items.getSize(); i++) {
            if (check.checkItemValue(items.getByIndex(i))) {
                found.add(items.getByIndex(i));
            }
        }
        return found;
    }

}
