package com.evrabex.data.duplicate;

import com.evrabex.data.duplicate.data.DuplicateData;

public class MainlandDatas {

    public DuplicateData defaultDup;
    public static MainlandDatas getInstance() { return null; }

    public LandData getLandData(int index) { return null; }

    public static String getDifStr(int dif) { return null; }

}
