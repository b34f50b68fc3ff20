/*
 * One duplicate, decoded from a packet as id, name, unlock flag, required level, highest unlocked
 * difficulty, single and first-open flags, then a byte pass count and that many passes. The
 * no-argument constructor gives a placeholder with id 0, an empty name and no passes. drawIcon
 * cuts the icon from a sheet that all duplicates share, loaded on first use.
 */
package com.evrabex.data.duplicate.data;

import android.graphics.Paint;
import com.evrabex.data.duplicate.array.PassArray;
import com.evrabex.net.Packet;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.tool.HighGraphics;
import com.umpay.demo.R;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DuplicateData {

    private static Image imgIcons;
    public int id;
    public String name = "";
    public boolean unlock;
    public byte unlockMaxDif;
    public int unlockLevel;
    public boolean isSingle;
    public boolean isFristOpen;
    public int passSize;
    public PassArray passArray;

    public DuplicateData() {
    }

    public DuplicateData(Packet p) {
        id = p.decodeInt();
        name = p.decodeString();
        unlock = p.decodeBoolean();
        unlockLevel = p.decodeInt();
        unlockMaxDif = p.decodeByte();
        isSingle = p.decodeBoolean();
        isFristOpen = p.decodeBoolean();
        passSize = p.decodeByte();
        passArray = new PassArray(p, passSize);
    }

    /** The last pass unlocked at dif, or null. */
    public PassData getSelectedPass(byte dif) {
        // Later passes overwrite earlier ones, so the result is the highest-indexed pass unlocked
        // at dif. It stays null when there are no passes or none is unlocked, which includes the
        // placeholder.
        PassData pd = null;
        for (int i = 0; i < passSize; i++) {
            if (passArray.getPassData(i).unlock[dif]) {
                pd = passArray.getPassData(i);
            }
        }
        return pd;
    }

    /** The duplicate's 64x64 icon centred on x, y. */
    public void drawIcon(Graphics g, int type, int x, int y, boolean flag, Paint paint) {
        if (imgIcons == null) {
            imgIcons = ImagesUtil.createImage(R.drawable.dup_icons);
        }
        // The sheet holds three 64-pixel cells in a row, and the column is (id + 2) % 3: ids 1, 2
        // and 3 use columns 0, 1 and 2, and id 4 wraps back to column 0.
        HighGraphics.drawImage(g, imgIcons, x, y, (id + 2) % 3 * 64, 0, 64, 64, Graphics.HCENTER | Graphics.VCENTER, paint);
    }

}
