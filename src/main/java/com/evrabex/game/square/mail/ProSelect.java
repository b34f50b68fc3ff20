package com.evrabex.game.square.mail;

import com.evrabex.data.item.ItemValue;
import com.evrabex.window.Activity;
import com.evrabex.window.control.popbox.PopBox;

public class ProSelect extends PopBox {

    public ProSelect(Activity owner, byte type) {
    }

    public ItemValue getSelectItem() { return null; }

    public static String getMultStr(int quality, int key, String name) { return null; }

}
