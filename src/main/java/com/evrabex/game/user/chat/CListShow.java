package com.evrabex.game.user.chat;

import com.evrabex.common.IEventCallback;
import javax.microedition.lcdui.Graphics;

public class CListShow {

    public CListShow() {
    }

    public void setEventCallback(IEventCallback cb) {}

    public void setUpdateY(int y) {}

    public TouchScroll getTouchScroll() { return null; }

    public void doing() {}

    public void draw(Graphics g) {}

    public void pointerPressed(int x, int y) {}

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public void destroy() {}

}
