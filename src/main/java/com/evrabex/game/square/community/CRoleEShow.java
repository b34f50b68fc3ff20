package com.evrabex.game.square.community;

import com.evrabex.common.IEventCallback;
import com.evrabex.data.citysuqare.RDetData;
import com.evrabex.window.Activity;
import javax.microedition.lcdui.Graphics;

public class CRoleEShow {

    public CRoleEShow(int x, int y, RDetData data, byte relation, Activity activity) {
    }

    public void init(boolean flag) {}

    public void setEventCallback(IEventCallback cb) {}

    public void doing() {}

    public void draw(Graphics g) {}

    public void pointerPressed(int x, int y) {}

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public void resume() {}

    public void destroy() {}

}
