package com.evrabex.data.citysuqare;

import com.evrabex.net.Packet;

public class SortLimit {

    public byte id;
    public boolean showSelf;
    public int priority;
    public SortLimit(Packet p) {
    }

}
