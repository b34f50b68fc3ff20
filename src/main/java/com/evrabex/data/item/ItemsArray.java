/*
 * A growable list of items in insertion order; getByIndex throws for a position outside the list.
 */
package com.evrabex.data.item;

import java.util.ArrayList;

public class ItemsArray {

    private ArrayList<ItemValue> items = new ArrayList<ItemValue>();

    public void add(ItemValue iv) {
        items.add(iv);
    }

    public int getSize() { return items.size(); }

    public ItemValue getByIndex(int index) { return items.get(index); }

}
