package com.evrabex.game.user.smithy;

import com.evrabex.data.item.ItemsArray;

public class ItemSimple {

    public static ItemSimple getInstance() { return null; }

    public ItemsArray getItemsArrayByType(int type) { return null; }

}
