package com.evrabex.data.citysuqare;

import com.evrabex.net.Packet;

/** A role's details, as the detail answer gives them. */
public class RDetData {

    public int id;
    public String name;
    public int level;
    public byte gender;
    public int vipLevel;
    public String guildName;
    public boolean online;

    public RDetData(Packet p) {
        id = p.decodeInt();
        name = p.decodeString();
        level = p.decodeInt();
        gender = p.decodeByte();
        vipLevel = p.decodeInt();
        guildName = p.decodeString();
        online = p.decodeBoolean();
    }
}
