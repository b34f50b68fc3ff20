package com.evrabex.data.store;

import com.evrabex.data.item.ItemValue;

public class StoreItemVo {

    public int[][] prices;
    public StoreItemVo(ItemValue item) {
    }

}
