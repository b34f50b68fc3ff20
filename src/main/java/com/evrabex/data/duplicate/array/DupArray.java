/*
 * The duplicates of one land, read as a byte count followed by that many DuplicateData records in
 * turn; getDupData throws for an index outside 0 to getSize() - 1.
 */
package com.evrabex.data.duplicate.array;

import com.evrabex.data.duplicate.data.DuplicateData;
import com.evrabex.net.Packet;

public class DupArray {

    private DuplicateData[] dups;

    public DupArray(Packet p) {
        dups = new DuplicateData[p.decodeByte()];
        for (int i = 0; i < dups.length; i++) {
            dups[i] = new DuplicateData(p);
        }
    }

    public int getSize() {
        return dups.length;
    }

    public DuplicateData getDupData(int index) {
        return dups[index];
    }

}
