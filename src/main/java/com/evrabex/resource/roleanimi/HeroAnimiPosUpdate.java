package com.evrabex.resource.roleanimi;

import com.evrabex.resource.ImagesUtil;
import com.umpay.demo.R;

/** Changes one part of the hero's figure to the item of key; the figure is not downloaded until it is done. */
public class HeroAnimiPosUpdate {

    private HeroAnimi animi;
    private byte pos;
    private int key;

    public HeroAnimiPosUpdate(HeroAnimi animi, byte pos, int key) {
        this.animi = animi;
        this.pos = pos;
        this.key = key;
        animi.downloaded = false;
    }

    /** Loads the part's image; true once done. */
    public boolean doing() {
        if (animi.parts[pos] != null) {
            animi.parts[pos].recycle();
        }
        animi.parts[pos] = key == 0 ? null : ImagesUtil.createImage(pos == 1 ? R.drawable.battle_weapon
                : R.drawable.battle_head);
        animi.downloaded = true;
        return true;
    }
}
