package com.evrabex.window.control.popbox;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.resource.Boxes;
import com.evrabex.resource.UIUtil;
import com.evrabex.window.Activity;
import com.evrabex.window.control.IPointer;
import javax.microedition.lcdui.Graphics;

/** Popup base, shown through a TipActivity (closing the box closes it), or drawn and fed by its screen (RowSelect). */
public abstract class PopBox {

    protected Activity activity;
    protected IEventCallback eventCallback;
    protected Boxes boxes = new Boxes();
    protected int rectX;
    protected int rectY;
    protected int rectW;
    protected int rectH;
    /** The list or buttons of a box that closes at a tap outside it: it takes the box's pointer events. */
    protected IPointer pointerTarget;
    private boolean pressedIn;
    /** Subclasses call it themselves once their fields are set. */
    protected void init() {
    }

    public PopBox() {
    }

    public void setBoxRectangle(int x, int y, int w, int h) {
        rectX = x;
        rectY = y;
        rectW = w;
        rectH = h;
    }

    public void setIEventCallback(IEventCallback cb) {
        eventCallback = cb;
    }

    public Activity getActivity() { return activity; }

    /** Called by the TipActivity that shows this box. */
    public void setActivity(Activity a) {
        activity = a;
    }

    public void doing() {}

    public void draw(Graphics g) {
        drawBackground(g);
    }

    /** Dims the screen under the box. */
    protected void drawBackground(Graphics g) {
        UIUtil.drawShadowFrame(g, 0, 0, 800, 480, 0, 127);
    }

    /** True when the press is inside the box. */
    public boolean pointerPressed(int x, int y) {
        pressedIn = Rectangle.isIn(x, y, rectX, rectY, rectW, rectH);
        if (pointerTarget != null) {
            pointerTarget.pointerPressed(x, y);
        }
        return pressedIn;
    }

    /** With a pointerTarget, a tap pressed and released outside the box closes it with EventResult(1). */
    public void pointerReleased(int x, int y) {
        if (pointerTarget == null) {
            return;
        }
        if (!pressedIn && !Rectangle.isIn(x, y, rectX, rectY, rectW, rectH)) {
            closeAndSend(new EventResult(1));
        } else {
            pointerTarget.pointerReleased(x, y);
        }
    }

    public void pointerDragged(int x, int y) {
        if (pointerTarget != null) {
            pointerTarget.pointerDragged(x, y);
        }
    }

    public void resume() {}

    public void back() {
        closeBox();
    }

    public void closeBox() {
        destroy();
    }

    /** Closes the box, then hands result to its callback. */
    protected void closeAndSend(EventResult result) {
        closeBox();
        if (eventCallback != null) {
            eventCallback.eventCallback(result, this);
        }
    }

    /** Closes the TipActivity showing this box, if still open. */
    public void destroy() {
        if (activity != null) {
            Activity a = activity;
            activity = null;
            a.destroy();
        }
    }

}
