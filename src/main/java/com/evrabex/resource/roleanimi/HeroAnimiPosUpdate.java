package com.evrabex.resource.roleanimi;


public class HeroAnimiPosUpdate {

    public HeroAnimiPosUpdate(HeroAnimi animi, byte pos, int key) {
    }

}
