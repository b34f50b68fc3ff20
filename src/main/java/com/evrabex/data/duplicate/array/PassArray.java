package com.evrabex.data.duplicate.array;

import com.evrabex.data.duplicate.data.PassData;

public class PassArray {

    public PassData getPassData(int index) { return null; }

}
