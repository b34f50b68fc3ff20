package com.evrabex.data.citysuqare;

import com.evrabex.net.Packet;

/** A top-bar entry: its type id, whether it is shown, and its place (lower first). */
public class SortLimit {

    public byte id;
    public boolean showSelf;
    public int priority;
    public SortLimit(Packet p) {
        id = p.decodeByte();
        showSelf = p.decodeBoolean();
        priority = p.decodeInt();
    }

}
