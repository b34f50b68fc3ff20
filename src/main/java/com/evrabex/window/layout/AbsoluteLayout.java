/*
 * Keeps item rectangles with a visibility flag for each; coordinates are offsets from drawX,
 * drawY, which start at 0, 0 with an 800 x 480 area. draw paints the optional background, then
 * asks the item painter for each visible item with its screen position and whether it is held. A
 * press records the visible item under it and clears the last selection.
 */
package com.evrabex.window.layout;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.window.control.IPointer;
import java.util.ArrayList;
import javax.microedition.lcdui.Graphics;

/**
 * Items placed relative to the draw rectangle. A release on the item that was pressed selects it
 * and sends EventResult(0, index); a release elsewhere sends nothing.
 */
public class AbsoluteLayout implements IPointer {

    private ILayoutBackground background;
    private IAbsoluteLayoutItem layoutItem;
    private IEventCallback eventCallback;
    protected int drawX, drawY, drawW = 800, drawH = 480;
    private ArrayList<Rectangle> items = new ArrayList<Rectangle>();
    /**
     * Index-aligned with items: each add and clear changes both lists.
     */
    private ArrayList<Boolean> visibles = new ArrayList<Boolean>();
    /**
     * Index of the held item, -1 for none; cleared only by a release or removeALl.
     */
    protected int pressedID = -1;
    private int selectedID = -1;

    public AbsoluteLayout(ILayoutBackground bg, IAbsoluteLayoutItem item) {
        background = bg;
        layoutItem = item;
    }

    public void setDrawRect(int x, int y, int w, int h) {
        drawX = x;
        drawY = y;
        drawW = w;
        drawH = h;
    }

    public void setIEventCallback(IEventCallback cb) {
        eventCallback = cb;
    }

    public void addItem(int x, int y, int w, int h) {
        addItem(x, y, w, h, true);
    }

    /** An item added with enabled false is neither drawn nor pressed until made visible. */
    public void addItem(int x, int y, int w, int h, boolean enabled) {
        items.add(new Rectangle(x, y, w, h));
        // enabled only sets the visibility flag; setItemVisible can change it later.
        visibles.add(enabled);
    }

    public void addItem(Rectangle r) {
        addItem(r.x, r.y, r.w, r.h, true);
    }

    public void setItemVisible(int index, boolean visible) {
        // Hiding does not clear pressedID, but a hidden held item fails the release check and
        // sends nothing.
        visibles.set(index, visible);
    }

    public Rectangle getRectangle(int index) {
        return items.get(index);
    }

    /**
     * Also drops the held item, so a release after clearing sends nothing; selectedID is kept.
     */
    public void removeALl() {
        items.clear();
        visibles.clear();
        pressedID = -1;
    }

    /** The visible item under (x, y), or -1. */
    protected int itemAt(int x, int y) {
        // Scans in adding order, so where items overlap the earliest visible one wins.
        for (int i = 0; i < items.size(); i++) {
            Rectangle r = items.get(i);
            // Rectangles are relative to the draw origin; e.g. an item at x 10 with drawX 100
            // starts at screen x 110.
            if (visibles.get(i) && Rectangle.isIn(x, y, drawX + r.x, drawY + r.y, r.w, r.h)) {
                return i;
            }
        }
        return -1;
    }

    protected void sendEvent(int value) {
        if (eventCallback != null) {
            eventCallback.eventCallback(new EventResult(0, value), this);
        }
    }

    protected boolean isItemPressed(int index) {
        return index == pressedID;
    }

    public void draw(Graphics g) {
        if (background != null) {
            background.drawBackground(g, drawX, drawY, drawW, drawH);
        }
        for (int i = 0; i < items.size(); i++) {
            Rectangle r = items.get(i);
            if (visibles.get(i)) {
                layoutItem.drawLayoutItem(g, i, drawX + r.x, drawY + r.y, r.w, r.h, isItemPressed(i));
            }
        }
    }

    public void pointerPressed(int x, int y) {
        pressedID = itemAt(x, y);
        // A new press forgets the last selection even if its release then misses.
        selectedID = -1;
    }

    public void pointerReleased(int x, int y) {
        int id = pressedID;
        pressedID = -1;
        // The release is looked up again, so sliding off the item cancels; e.g. press on item 2
        // and release on item 3 sends nothing.
        if (id >= 0 && itemAt(x, y) == id) {
            selectedID = id;
            sendEvent(id);
        }
    }

    /**
     * Drags are ignored; the held item stays marked even while the finger is outside it.
     */
    public void pointerDragged(int x, int y) {
    }

    /** The item of the last release, -1 for none. */
    public int getSelectedID() {
        return selectedID;
    }

}
