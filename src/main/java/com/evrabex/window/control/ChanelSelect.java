package com.evrabex.window.control;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;

/**
 * The channel picker: one row per added channel, stacked upwards from (x, y), the first added on
 * top. A tap on a row sends EventResult(0, channel), a tap elsewhere EventResult(1).
 */
public class ChanelSelect implements IEventCallback, IAbsoluteLayoutItem {

    private static final int ROW_W = 120, ROW_H = 40;
    private int x, y;
    private ArrayList<Byte> channels = new ArrayList<Byte>();
    private ButtonLayout layout;
    private IEventCallback eventCallback;
    private boolean pressedIn;

    public ChanelSelect(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void addChannel(byte channel) {
        channels.add(channel);
    }

    public void init() {
        layout = new ButtonLayout(null, this);
        layout.setIEventCallback(this);
        for (int i = 0; i < channels.size(); i++) {
            layout.addItem(x, y - (channels.size() - i) * ROW_H, ROW_W, ROW_H);
        }
    }

    public void setEventCallback(IEventCallback cb) {
        eventCallback = cb;
    }

    private boolean isIn(int px, int py) {
        return Rectangle.isIn(px, py, x, y - channels.size() * ROW_H, ROW_W, channels.size() * ROW_H);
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
            eventCallback.eventCallback(new EventResult(0, channels.get(result.value)), this);
        }
    }

    public void draw(Graphics g) {
        layout.draw(g);
    }

    @Override
    public void drawLayoutItem(Graphics g, int index, int x, int y, int w, int h, boolean isPressed) {
        UIUtil.drawButton(g, Strings.getStringArray(R.array.chat_channels)[channels.get(index)], x, y, w, h, 0x1C2E4A,
                isPressed);
    }

    public void destroy() {
        layout.removeALl();
    }

}
