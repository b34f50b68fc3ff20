package com.evrabex.game.user;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.game.user.chat.InputMsgLists;
import com.evrabex.resource.UIUtil;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;

import javax.microedition.lcdui.Graphics;

/**
 * The shortcut phrases of one InputMsgLists list, one row each from (x, y) down. A tap on a row
 * sends EventResult(0, index), a tap elsewhere EventResult(1).
 */
public class CSInput implements IEventCallback, IAbsoluteLayoutItem {

    private static final int ROW_W = 340, ROW_H = 40;
    private int x, y;
    private byte type;
    private ButtonLayout layout;
    private IEventCallback eventCallback;
    private boolean pressedIn;

    public CSInput(int x, int y, byte type) {
        this.x = x;
        this.y = y;
        this.type = type;
        layout = new ButtonLayout(null, this);
        layout.setIEventCallback(this);
        for (int i = 0; i < InputMsgLists.getInstance().getlistSize(type); i++) {
            layout.addItem(x, y + i * ROW_H, ROW_W, ROW_H);
        }
    }

    public void setEventCallback(IEventCallback cb) {
        eventCallback = cb;
    }

    public void doing() {}

    public void draw(Graphics g) {
        layout.draw(g);
    }

    @Override
    public void drawLayoutItem(Graphics g, int index, int x, int y, int w, int h, boolean isPressed) {
        String s = InputMsgLists.getInstance().getMsgByIndex(type, index);
        UIUtil.drawButton(g, s.equals("") ? "-" : s, x, y, w, h, 0x1C2E4A, isPressed);
    }

    private boolean isIn(int px, int py) {
        return Rectangle.isIn(px, py, x, y, ROW_W, InputMsgLists.getInstance().getlistSize(type) * ROW_H);
    }

    public void pointerPressed(int x, int y) {
        pressedIn = isIn(x, y);
        layout.pointerPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        if (!pressedIn && !isIn(x, y)) {
            if (eventCallback != null) {
                eventCallback.eventCallback(new EventResult(1), this);
            }
            return;
        }
        layout.pointerReleased(x, y);
    }

    public void pointerDragged(int x, int y) {
        layout.pointerDragged(x, y);
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        if (eventCallback != null) {
            eventCallback.eventCallback(new EventResult(0, result.value), this);
        }
    }

    public void resume() {}

    public void destroy() {
        layout.removeALl();
    }

}
