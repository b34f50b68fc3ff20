package com.evrabex.resource.show;

import com.evrabex.data.role.RoleEquip;
import javax.microedition.lcdui.Graphics;

public class RoleShow {

    public RoleShow(byte gender, RoleEquip equip) {
    }

    public void initEquipShow(int strLv, int divineLv) {}

    public void draw(Graphics g, int x, int y) {}

    public void draw(Graphics g, int x, int y, int level) {}

    public void drawProperty(Graphics g, int x, int y) {}

    public void destroy() {}

}
