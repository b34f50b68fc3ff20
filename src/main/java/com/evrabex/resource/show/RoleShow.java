package com.evrabex.resource.show;

import android.graphics.Paint;

import com.evrabex.data.role.RoleEquip;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.tool.HighGraphics;

import javax.microedition.lcdui.Graphics;

/**
 * A role's figure: a body in the gender's colour with one band per equipment key, framed when its
 * weapon or its divine pieces are strengthened. (x, y) is the top centre of the 60x150 body.
 */
public class RoleShow {

    private byte gender;
    private RoleEquip equip;
    private int strLv;
    private int divineLv;
    private Paint frame = new Paint();

    public RoleShow(byte gender, RoleEquip equip) {
        this.gender = gender;
        this.equip = equip;
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(3);
    }

    public void initEquipShow(int strLv, int divineLv) {
        this.strLv = strLv;
        this.divineLv = divineLv;
    }

    public void draw(Graphics g, int x, int y) {
    }

    public void draw(Graphics g, int x, int y, int level) {
        HighGraphics.fillRect(g, x - 30, y, 60, 150, gender == 0 ? 0x3F6FB0 : 0xC0507A);
        for (int i = 0; equip.keys != null && i < equip.keys.length; i++) {
            if (equip.keys[i] != 0) {
                HighGraphics.fillRect(g, x - 24, y + 10 + i * 34, 48, 24, 0x404040 + equip.keys[i] * 0x2F1F0F & 0xFFFFFF);
            }
        }
        if (strLv > 0) {
            frame.setColor(0xFFFFD200);
            g.getCanvas().drawRect(x - 33, y - 3, x + 33, y + 153, frame);
        }
        if (divineLv > 0) {
            frame.setColor(0xFF40E0F0);
            g.getCanvas().drawRect(x - 37, y - 7, x + 37, y + 157, frame);
        }
        ImagesUtil.drawRoleLevel(g, level, x, y + 168);
        drawProperty(g, x, y);
    }

    public void drawProperty(Graphics g, int x, int y) {
    }

    public void destroy() {
    }

}
