package com.evrabex.data.role;

import com.evrabex.net.Packet;

/** The player's own role, filled by the role login answer. */
public class HeroData {
    private static HeroData instance;

    public int id;
    public String name = "";
    public byte gender;
    public int level;
    public int vipLevel;
    public boolean isVip;
    public boolean doubleExp;
    public boolean doubleHonor;
    public String guildName = "";
    public String commentUrl = "";
    public boolean lbsOpen;
    public RoleEquip equip = new RoleEquip();
    private boolean canComment;

    public static HeroData getInstance() {
        if (instance == null) {
            instance = new HeroData();
        }
        return instance;
    }

    public void read(Packet p) {
        id = p.decodeInt();
        name = p.decodeString();
        gender = p.decodeByte();
        level = p.decodeInt();
        vipLevel = p.decodeInt();
        isVip = p.decodeBoolean();
        doubleExp = p.decodeBoolean();
        doubleHonor = p.decodeBoolean();
        guildName = p.decodeString();
        commentUrl = p.decodeString();
        canComment = p.decodeBoolean();
        lbsOpen = p.decodeBoolean();
        int[] keys = new int[p.decodeByte()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = p.decodeInt();
        }
        equip.keys = keys;
    }

    public boolean isHasSociaty() { return !guildName.equals(""); }

    public boolean isCanComment() { return canComment; }

    public void comment() {
        canComment = false;
    }

}
