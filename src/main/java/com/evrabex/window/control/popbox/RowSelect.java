package com.evrabex.window.control.popbox;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.resource.UIUtil;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;

import javax.microedition.lcdui.Graphics;

/**
 * A column of buttons that its screen draws and feeds itself. A tap on a row sends EventResult(0,
 * getValue(row)) and leaves it open; a tap outside the rows EventResult(1).
 */
public abstract class RowSelect extends PopBox implements IEventCallback, IAbsoluteLayoutItem {

    private ButtonLayout layout = new ButtonLayout(null, this);

    /** count rows of w x rowH, the first with its top left at (x, y). */
    protected void setRows(int x, int y, int w, int rowH, int count) {
        setBoxRectangle(x, y, w, count * rowH);
        layout.setIEventCallback(this);
        for (int i = 0; i < count; i++) {
            layout.addItem(x, y + i * rowH, w, rowH);
        }
        pointerTarget = layout;
    }

    protected abstract String getText(int row);

    protected abstract int getValue(int row);

    public void setEventCallback(IEventCallback cb) {
        setIEventCallback(cb);
    }

    @Override
    public void draw(Graphics g) {
        layout.draw(g);
    }

    @Override
    public void drawLayoutItem(Graphics g, int index, int x, int y, int w, int h, boolean isPressed) {
        UIUtil.drawButton(g, getText(index), x, y, w, h, 0x1C2E4A, isPressed);
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        if (eventCallback != null) {
            eventCallback.eventCallback(new EventResult(0, getValue(result.value)), this);
        }
    }

    @Override
    public void destroy() {
        layout.removeALl();
        super.destroy();
    }

}
