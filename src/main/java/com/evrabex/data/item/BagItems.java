package com.evrabex.data.item;


public class BagItems {

    public static BagItems getInstance() { return null; }

    public ItemsArray filter(ICheckItemValue check) { return null; }

}
