package com.evrabex.window.control;

import com.evrabex.common.IEventCallback;
import javax.microedition.lcdui.Graphics;

public class ChanelSelect {

    public ChanelSelect(int x, int y) {
    }

    public void addChannel(byte channel) {}

    public void init() {}

    public void setEventCallback(IEventCallback cb) {}

    public void pointerPressed(int x, int y) {}

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public void draw(Graphics g) {}

    public void destroy() {}

}
