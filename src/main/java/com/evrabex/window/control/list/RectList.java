package com.evrabex.window.control.list;

import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import javax.microedition.lcdui.Graphics;

public class RectList {

    public RectList() {
    }

    public RectList(int x, int y, int w, int h, int count, int lineHeight) {
    }

    public RectList(int x, int y, int w, int h, int count, int lineHeight, boolean flag) {
    }

    public void setListDrawLine(IListDrawLine d) {}

    public void setEventCallback(IEventCallback cb) {}

    public void setListDownloadMore(IListDownloadMore m) {}

    public void doing() {}

    public void draw(Graphics g) {}

    public void pointerPressed(int x, int y) {}

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public int getSelectedIndex() { return 0; }

    public void resumeCount(int count) {}

    public void downloadFinish() {}

    public Rectangle getRectArea() { return null; }

    public int getLineHeight() { return 0; }

    public void destroy() {}

}
