/*
 * One land decoded from a packet; it holds only its duplicates, which DupArray reads from the same
 * packet.
 */
package com.evrabex.data.duplicate;

import com.evrabex.data.duplicate.array.DupArray;
import com.evrabex.net.Packet;

/** One land: its duplicates. */
public class LandData {

    public DupArray dupArray;

    public LandData(Packet p) {
        dupArray = new DupArray(p);
    }
}
