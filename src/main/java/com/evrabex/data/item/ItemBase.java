package com.evrabex.data.item;


public class ItemBase {

    public int getId() { return 0; }

    public int getKey() { return 0; }

    public int getQuality() { return 0; }

    public String getName() { return null; }

}
