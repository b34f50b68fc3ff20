package com.evrabex.data.duplicate;

import com.evrabex.data.duplicate.data.DuplicateData;
import com.evrabex.net.Packet;
import com.evrabex.resource.Strings;
import com.umpay.demo.R;

/** The lands of duplicates, as the server sends them with the room. */
public class MainlandDatas {

    private static MainlandDatas instance;
    /** The room's duplicate while none is chosen (id 0). */
    public DuplicateData defaultDup = new DuplicateData();
    private LandData[] lands = new LandData[0];

    public static MainlandDatas getInstance() {
        if (instance == null) {
            instance = new MainlandDatas();
        }
        return instance;
    }

    public void decode(Packet p) {
        lands = new LandData[p.decodeByte()];
        for (int i = 0; i < lands.length; i++) {
            lands[i] = new LandData(p);
        }
    }

    public LandData getLandData(int index) {
        return lands[index];
    }

    /** The name of difficulty button dif (0 easy .. 3 hell). */
    public static String getDifStr(int dif) {
        return Strings.getStringArray(R.array.dup_difs)[dif];
    }

}
