package com.evrabex.common;

import com.evrabex.resource.roleanimi.HeroAnimiPosUpdate;

public class DoingManager {

    public static DoingManager getInstance() { return null; }

    public void put(HeroAnimiPosUpdate task) {}

}
