package com.evrabex.net.handler;

import com.evrabex.net.Packet;

/** One role of the user, as the role list answers it. */
public class RoleVo {

    public int id;
    public String name;
    public int level;
    public byte gender;

    public RoleVo(Packet p) {
        id = p.decodeInt();
        name = p.decodeString();
        level = p.decodeInt();
        gender = p.decodeByte();
    }
}
