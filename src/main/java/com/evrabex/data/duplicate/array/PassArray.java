/*
 * The passes of one duplicate: the caller passes in a count it has already decoded, and that many
 * PassData records are read in order.
 */
package com.evrabex.data.duplicate.array;

import com.evrabex.data.duplicate.data.PassData;
import com.evrabex.net.Packet;

public class PassArray {

    private PassData[] passes;

    public PassArray(Packet p, int size) {
        passes = new PassData[size];
        for (int i = 0; i < size; i++) {
            passes[i] = new PassData(p);
        }
    }

    public PassData getPassData(int index) {
        return passes[index];
    }

}
