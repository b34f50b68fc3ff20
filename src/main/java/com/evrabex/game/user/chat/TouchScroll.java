package com.evrabex.game.user.chat;

import com.evrabex.common.Rectangle;

/** Drag scrolling of content taller than scrollArea; a press that moves less than 10 px is a tap. */
public class TouchScroll {

    public Rectangle scrollArea;
    public int offset;
    private int contentH;
    private boolean active, moved;
    private int pressY, lastY;

    public TouchScroll(Rectangle area) {
        scrollArea = area;
    }

    public void setContentHeight(int h) {
        contentH = h;
        offset = Math.min(offset, maxOffset());
    }

    public int maxOffset() {
        return Math.max(0, contentH - scrollArea.h);
    }

    public void pointerPressed(int x, int y) {
        active = Rectangle.isIn(x, y, scrollArea);
        moved = false;
        pressY = y;
        lastY = y;
    }

    public void pointerDragged(int x, int y) {
        if (!active) {
            return;
        }
        moved |= Math.abs(y - pressY) > 10;
        if (moved) {
            offset = Math.max(0, Math.min(maxOffset(), offset - (y - lastY)));
        }
        lastY = y;
    }

    /** True when the press and this release make a tap inside the area. */
    public boolean pointerReleased(int x, int y) {
        boolean tap = active && !moved && Rectangle.isIn(x, y, scrollArea);
        active = false;
        return tap;
    }

}
