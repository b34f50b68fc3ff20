package com.evrabex.data.item;


public class EquipedItems {

    public static EquipedItems getInstance() { return null; }

    public int getEquipStrLv(byte slot) { return 0; }

}
