/*
 * Holds feature-unlock levels read from a packet and compares them with the hero's current level.
 */
package com.evrabex.game.square.subview.base;

import com.evrabex.data.role.HeroData;
import com.evrabex.net.Packet;

import java.util.HashMap;

/** The hero level at which each feature id opens, from the role login; an id not listed is open. */
public class SLimitLevel {

    private static SLimitLevel instance;
    private HashMap<Byte, Integer> limits = new HashMap<Byte, Integer>();

    public static SLimitLevel getInstance() {
        if (instance == null) {
            instance = new SLimitLevel();
        }
        return instance;
    }

    public void read(Packet p) {
        // Each read replaces the whole table.
        limits.clear();
        // Layout: a count byte, then for each entry a byte id and an int level.
        for (int i = p.decodeByte(); i > 0; i--) {
            limits.put(p.decodeByte(), p.decodeInt());
        }
    }

    public boolean checkOpen(byte id) {
        // An id not in the table gives level 0, so it counts as open.
        return HeroData.getInstance().level >= getLimitLevel(id);
    }

    public boolean checkEqual(byte id) {
        // True only at the unlock level itself, e.g. limit 10 and hero level 10.
        return HeroData.getInstance().level == getLimitLevel(id);
    }

    public int getLimitLevel(byte id) {
        Integer level = limits.get(id);
        return level == null ? 0 : level;
    }

}
