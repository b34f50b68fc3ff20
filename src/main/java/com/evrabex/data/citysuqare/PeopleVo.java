/*
 * One people-list row decoded from a packet in a fixed order: int id, string name, int level, byte
 * gender, boolean online, then distance and location strings.
 */
package com.evrabex.data.citysuqare;

import com.evrabex.net.Packet;

/** A row of a people list. */
public class PeopleVo {

    public int id;
    public String name;
    public int level;
    public int gender;
    public boolean online;
    public String distance;
    public String location;

    public PeopleVo(Packet p) {
        id = p.decodeInt();
        name = p.decodeString();
        level = p.decodeInt();
        gender = p.decodeByte();
        online = p.decodeBoolean();
        distance = p.decodeString();
        location = p.decodeString();
    }
}
