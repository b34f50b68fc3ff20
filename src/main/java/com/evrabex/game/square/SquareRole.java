package com.evrabex.game.square;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

/**
 * Another player on the square: a 40x70 figure standing on its map point, its name over it. A tap
 * opens its menu right of it: view (0), private chat (1), add friend (2), each 100x30; a choice
 * sends EventResult(0, choice), a tap elsewhere closes the menu and sends EventResult(1).
 */
public class SquareRole {

    private static final int[] MENU = {R.string.square_role_view, R.string.square_role_chat, R.string.square_role_friend};
    public int id;
    public String name;
    public boolean isPressed;
    private byte gender;
    private int mapX, mapY;
    private int screenX, screenY;
    private boolean menuShow;
    private int pressedBtn = -1;
    private IEventCallback eventCallback;

    /** The map point comes from the id, so each player keeps its place on the square. */
    public SquareRole(int id, String name, byte gender) {
        this.id = id;
        this.name = name;
        this.gender = gender;
        mapX = 100 + id * 197 % 1240;
        mapY = 330 + id * 29 % 70;
    }

    public int getMapX() {
        return mapX;
    }

    public int getMapY() {
        return mapY;
    }

    public void setScreenX(int x) {
        screenX = x;
    }

    public void setScreenY(int y) {
        screenY = y;
    }

    public Rectangle getRect() {
        return new Rectangle(screenX - 20, screenY - 70, 40, 70);
    }

    public void setEventCallback(IEventCallback cb) {
        eventCallback = cb;
    }

    public void doing() {
    }

    public void draw(Graphics g) {
        HighGraphics.fillRect(g, screenX - 20, screenY - 70, 40, 70, gender == 0 ? 0x3F6FB0 : 0xC0507A);
        UIUtil.drawTraceString(g, name, 0, screenX, screenY - 80, isPressed ? 0xFFD200 : 0xFFFFFF, 0x000000,
                Graphics.HCENTER | Graphics.VCENTER);
        if (menuShow) {
            for (int i = 0; i < MENU.length; i++) {
                UIUtil.drawShadowFrame(g, screenX + 25, screenY - 100 + i * 32, 100, 30, i == pressedBtn ? 0xE08A1E : 0x203040, 220);
                HighGraphics.drawString(g, Strings.getString(MENU[i]), screenX + 75, screenY - 85 + i * 32,
                        Graphics.HCENTER | Graphics.VCENTER, 0xFFFFFF);
            }
        }
    }

    private int menuAt(int x, int y) {
        for (int i = 0; i < MENU.length; i++) {
            if (Rectangle.isIn(x, y, screenX + 25, screenY - 100 + i * 32, 100, 30)) {
                return i;
            }
        }
        return -1;
    }

    /** While the menu is open it takes every press. */
    public boolean pointerPressed(int x, int y) {
        if (menuShow) {
            pressedBtn = menuAt(x, y);
            return true;
        }
        isPressed = Rectangle.isIn(x, y, getRect());
        return isPressed;
    }

    public boolean pointerDragged(int x, int y) {
        return false;
    }

    public boolean pointerReleased(int x, int y) {
        if (menuShow) {
            int btn = pressedBtn;
            clear();
            if (eventCallback != null) {
                eventCallback.eventCallback(btn >= 0 && menuAt(x, y) == btn ? new EventResult(0, btn) : new EventResult(1), this);
            }
            return true;
        }
        if (isPressed) {
            menuShow = true;
            pressedBtn = -1;
            return true;
        }
        return false;
    }

    public void clear() {
        isPressed = false;
        menuShow = false;
        pressedBtn = -1;
    }

    public void destroy() {
        eventCallback = null;
    }

}
