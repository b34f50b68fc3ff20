package com.evrabex.data.duplicate;

import com.evrabex.data.duplicate.array.DupArray;

public class LandData {

    public DupArray dupArray;
}
