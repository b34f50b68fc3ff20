package com.evrabex.game.user.chat;

import com.evrabex.common.IEventCallback;
import javax.microedition.lcdui.Graphics;

public class CNameInput {

    public CNameInput(String name, int x, int y) {
    }

    public void setIEventCallback(IEventCallback cb) {}

    public String getSelectName() { return null; }

    public void doing() {}

    public void draw(Graphics g) {}

    public void pointerPressed(int x, int y) {}

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public void resume() {}

    public void destroy() {}

}
