package com.evrabex.data.store;

import com.evrabex.data.item.ItemValue;

/** An item offered for sale; each price row is {price type, price}. */
public class StoreItemVo {

    public ItemValue item;
    public int[][] prices;

    public StoreItemVo(ItemValue item) {
        this.item = item;
    }

}
