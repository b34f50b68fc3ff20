package com.evrabex.region;


public class Region {

    public static boolean isEn() { return false; }

}
