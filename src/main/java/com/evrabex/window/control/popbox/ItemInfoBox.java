package com.evrabex.window.control.popbox;

import com.evrabex.data.item.ItemValue;
import com.evrabex.window.Activity;

public class ItemInfoBox extends PopBox {

    public ItemInfoBox(ItemValue item) {
    }

    public ItemInfoBox(ItemValue item, Activity owner) {
    }

    public void init(byte mode) {}

    public void setOnlySelfPress(boolean b) {}

}
