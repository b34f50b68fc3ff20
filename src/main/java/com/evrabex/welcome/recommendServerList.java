/*
 * Draws and tracks the recommended servers: a taller button for the first one, then a row for
 * each, all from the login handler's list. A tap selects an item (event 0, value 0), and a tap on
 * the item already selected asks for a login (value 1). Either the button or one row is selected,
 * never both. The owner reads which one through btnIsPressed and getPressIndex.
 */
package com.evrabex.welcome;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.data.welcome.ServerVo;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.LoginHandler;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;

/**
 * The servers the server recommends: a button with the first of them and a row for each. As in
 * ServerList, a tap presses the button or a row (event 0, value 0) and a second tap logs in (value 1).
 */
public class recommendServerList {

    /**
     * The button spans y 116 to 172, and the rows start at 184. Row i starts at Y + i * PITCH, for
     * example row 1 at 230.
     */
    private static final int X = 490, BTN_Y = 116, BTN_H = 56, Y = 184, W = 220, H = 40, PITCH = 46;
    private IEventCallback eventCallback;
    private LoginHandler loginHandler = ConnPool.getLoginHandler();
    private int pressIndex = -1;
    /**
     * The button's selected state, kept apart from pressIndex because the button and row 0 show
     * the same server.
     */
    private boolean btnPressed;
    /** What the finger went down on: -2 nothing, -1 the button, else a row. */
    private int down = -2;

    public recommendServerList() {
    }

    public void setIEventCallback(IEventCallback cb) {
        eventCallback = cb;
    }

    public void doing() {
    }

    public void draw(Graphics g) {
        ServerVo btn = getBtnServerVo();
        if (btn != null) {
            ServerList.drawRow(g, btn, true, X, BTN_Y, W, BTN_H, btnPressed);
        }
        ArrayList<ServerVo> list = loginHandler.recommendServerVos;
        for (int i = 0; i < list.size(); i++) {
            ServerList.drawRow(g, list.get(i), false, X, Y + i * PITCH, W, H, i == pressIndex);
        }
    }

    private int itemAt(int x, int y) {
        // The button is checked first. It exists only while the list is non-empty.
        if (getBtnServerVo() != null && Rectangle.isIn(x, y, X, BTN_Y, W, BTN_H)) {
            return -1;
        }
        for (int i = 0; i < loginHandler.recommendServerVos.size(); i++) {
            if (Rectangle.isIn(x, y, X, Y + i * PITCH, W, H)) {
                return i;
            }
        }
        return -2;
    }

    public void pointerPressed(int x, int y) {
        down = itemAt(x, y);
    }

    public void pointerReleased(int x, int y) {
        int item = down;
        down = -2;
        // The release must hit the same item as the press, with -2 meaning nothing was hit.
        if (item == -2 || itemAt(x, y) != item) {
            return;
        }
        if (item == -1 ? btnPressed : item == pressIndex) {
            eventCallback.eventCallback(new EventResult(0, 1), this);
        } else {
            // Selecting the button sets pressIndex to -1, and selecting a row clears btnPressed.
            btnPressed = item == -1;
            pressIndex = item;
            eventCallback.eventCallback(new EventResult(0, 0), this);
        }
    }

    public void pointerDragged(int x, int y) {
    }

    public void resetPress() {
        pressIndex = -1;
        btnPressed = false;
    }

    public boolean btnIsPressed() {
        return btnPressed;
    }

    /**
     * The first recommended server, or null when the list is empty.
     */
    public ServerVo getBtnServerVo() {
        return loginHandler.recommendServerVos.isEmpty() ? null : loginHandler.recommendServerVos.get(0);
    }

    public int getPressIndex() {
        return pressIndex;
    }

    public ArrayList<Object> getRecommendList() {
        // A new list, so changes to it leave the handler's list as it is.
        return new ArrayList<Object>(loginHandler.recommendServerVos);
    }

}
