package com.evrabex.data.citysuqare;


public class RDetData {

    public int id;
}
