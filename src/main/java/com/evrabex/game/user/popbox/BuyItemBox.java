package com.evrabex.game.user.popbox;

import com.evrabex.data.store.StoreItemVo;
import com.evrabex.window.Activity;
import com.evrabex.window.control.popbox.PopBox;

public class BuyItemBox extends PopBox {

    public BuyItemBox(StoreItemVo item, Activity owner) {
    }

}
