package com.evrabex.data.duplicate.array;

import com.evrabex.data.duplicate.data.DuplicateData;

public class DupArray {

    public int getSize() { return 0; }

    public DuplicateData getDupData(int index) { return null; }

}
