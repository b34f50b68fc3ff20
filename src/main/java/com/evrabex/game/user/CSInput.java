package com.evrabex.game.user;

import com.evrabex.common.IEventCallback;
import javax.microedition.lcdui.Graphics;

public class CSInput {

    public CSInput(int x, int y, byte type) {
    }

    public void setEventCallback(IEventCallback cb) {}

    public void doing() {}

    public void draw(Graphics g) {}

    public void pointerPressed(int x, int y) {}

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public void resume() {}

    public void destroy() {}

}
