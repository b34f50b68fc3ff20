package com.evrabex.data.item;


public class ItemsArray {

    public int getSize() { return 0; }

    public ItemValue getByIndex(int index) { return null; }

}
