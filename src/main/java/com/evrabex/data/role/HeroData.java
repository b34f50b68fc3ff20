package com.evrabex.data.role;


public class HeroData {

    public int id;
    public String name;
    public byte gender;
    public int level;
    public int vipLevel;
    public boolean isVip;
    public boolean doubleExp;
    public boolean doubleHonor;
    public String guildName;
    public String commentUrl;
    public boolean lbsOpen;
    public RoleEquip equip;
    public static HeroData getInstance() { return null; }

    public boolean isHasSociaty() { return false; }

    public boolean isCanComment() { return false; }

    public void comment() {}

}
