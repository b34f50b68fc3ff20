package com.evrabex.data.citysuqare;


public class PeopleVo {

    public int id;
    public String name;
    public int level;
    public int gender;
    public boolean online;
    public String distance;
    public String location;
}
