package com.evrabex.data.duplicate.data;

import android.graphics.Paint;
import com.evrabex.data.duplicate.array.PassArray;
import javax.microedition.lcdui.Graphics;

public class DuplicateData {

    public int id;
    public String name;
    public boolean unlock;
    public byte unlockMaxDif;
    public int unlockLevel;
    public boolean isSingle;
    public boolean isFristOpen;
    public int passSize;
    public PassArray passArray;
    public PassData getSelectedPass(byte dif) { return null; }

    public void drawIcon(Graphics g, int type, int x, int y, boolean flag, Paint paint) {}

}
