/*
 * A role's detail record decoded from a packet in a fixed order, ending with the equipment: a byte
 * count, then that many int keys stored in equip.keys.
 */
package com.evrabex.data.citysuqare;

import com.evrabex.data.role.RoleEquip;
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
    public String location;
    public RoleEquip equip = new RoleEquip();

    public RDetData(Packet p) {
        id = p.decodeInt();
        name = p.decodeString();
        level = p.decodeInt();
        gender = p.decodeByte();
        vipLevel = p.decodeInt();
        guildName = p.decodeString();
        online = p.decodeBoolean();
        location = p.decodeString();
        // A count of zero leaves equip.keys as an empty array, not null.
        equip.keys = new int[p.decodeByte()];
        for (int i = 0; i < equip.keys.length; i++) {
            equip.keys[i] = p.decodeInt();
        }
    }
}
