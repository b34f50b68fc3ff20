package com.evrabex.game.square;

import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import javax.microedition.lcdui.Graphics;

public class SquareRole {

    public int id;
    public String name;
    public boolean isPressed;
    public int getMapX() { return 0; }

    public int getMapY() { return 0; }

    public void setScreenX(int x) {}

    public void setScreenY(int y) {}

    public Rectangle getRect() { return null; }

    public void setEventCallback(IEventCallback cb) {}

    public void doing() {}

    public void draw(Graphics g) {}

    public boolean pointerPressed(int x, int y) { return false; }

    public boolean pointerDragged(int x, int y) { return false; }

    public boolean pointerReleased(int x, int y) { return false; }

    public void clear() {}

    public void destroy() {}

}
