/*
 * Scrollable cells laid out in columns inside a rectangle; offset is how many pixels of content
 * are scrolled past its top. A press notes the cell under the finger, a drag past TAP_SLOP turns
 * the gesture into a scroll, and a release without scrolling passes the cell to tapped, which
 * subclasses override. draw clips to the rectangle and paints from the first partly visible row
 * down to the bottom edge. The downloading flag stays set from the request until resumeCount or
 * downloadFinish clears it.
 */
package com.evrabex.window.control.list;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.tool.HighGraphics;
import com.evrabex.window.control.IPointer;
import javax.microedition.lcdui.Graphics;

/**
 * Rows of lineHeight drawn inside a rectangle. A drag scrolls; a tap on a row selects it and
 * sends EventResult(0); scrolling to the end asks for more rows once until they arrive.
 */
public class RectList implements IPointer {

    private static final int TAP_SLOP = 10;
    protected Rectangle rect;
    protected int count;
    protected int lineHeight;
    protected int columns = 1;
    private boolean scrollBar;
    private IListDrawLine listDrawLine;
    protected IEventCallback eventCallback;
    private IListDownloadMore downloadMore;
    private boolean downloading;
    protected int offset;
    private int selectedIndex = -1;
    private int pressIndex = -1;
    private boolean active, moved;
    private int pressY, lastY;

    public RectList() {
        this(0, 0, 0, 0, 0, 1);
    }

    public RectList(int x, int y, int w, int h, int count, int lineHeight) {
        this(x, y, w, h, count, lineHeight, false);
    }

    /** flag: draw a scroll bar at the right edge when the rows do not fit. */
    public RectList(int x, int y, int w, int h, int count, int lineHeight, boolean flag) {
        rect = new Rectangle(x, y, w, h);
        this.count = count;
        this.lineHeight = lineHeight;
        scrollBar = flag;
    }

    public void setListDrawLine(IListDrawLine d) {
        listDrawLine = d;
    }

    public void setEventCallback(IEventCallback cb) {
        eventCallback = cb;
    }

    public void setListDownloadMore(IListDownloadMore m) {
        downloadMore = m;
    }

    public void doing() {}

    private int contentHeight() {
        // Rows are rounded up: 7 cells in 3 columns at lineHeight 40 make 3 rows, 120 px.
        return (count + columns - 1) / columns * lineHeight;
    }

    private int maxOffset() {
        // Zero when the content fits, so offset then stays 0.
        return Math.max(0, contentHeight() - rect.h);
    }

    /** The cell under (x, y) inside the rectangle, or -1. */
    protected int cellAt(int x, int y) {
        if (!Rectangle.isIn(x, y, rect)) {
            return -1;
        }
        // Cell width uses integer division, so the last few pixels at the right can give col ==
        // columns, which the check below rejects; e.g. w 100 and 3 columns put x 99 in col 3.
        int col = (x - rect.x) / (rect.w / columns);
        // Adding offset maps screen y to content y; e.g. 50 px below the top with offset 70 and
        // lineHeight 40 is content row 3.
        int index = (y - rect.y + offset) / lineHeight * columns + col;
        return col < columns && index < count ? index : -1;
    }

    protected void drawCell(Graphics g, int index, int x, int y, boolean pressed) {
        listDrawLine.drawLine(g, index, x, y, pressed);
    }

    public void draw(Graphics g) {
        g.setClip(rect.x, rect.y, rect.w, rect.h);
        int cellW = rect.w / columns;
        // First cell of the first row touching the top edge; e.g. offset 90, lineHeight 40 and 2
        // columns give row 2, cell 4.
        int first = offset / lineHeight * columns;
        for (int i = first; i < count; i++) {
            int y = rect.y + i / columns * lineHeight - offset;
            // Stops at the first row that starts at or below the bottom edge; the clip cuts the
            // one partly shown.
            if (y >= rect.y + rect.h) {
                break;
            }
            drawCell(g, i, rect.x + i % columns * cellW, y, i == pressIndex);
        }
        int ch = contentHeight();
        if (scrollBar && ch > rect.h) {
            // Thumb position and height scale by rect.h / ch; e.g. h 200, content 800 and offset
            // 300 give a 50 px thumb 75 px down.
            HighGraphics.fillRect(g, rect.x + rect.w - 4, rect.y + offset * rect.h / ch, 4, rect.h * rect.h / ch, 0x9aa8c0);
        }
        HighGraphics.clipGame(g);
    }

    public void pointerPressed(int x, int y) {
        // A press outside the rectangle makes the whole gesture inactive, so its drags and release
        // are ignored.
        active = Rectangle.isIn(x, y, rect);
        moved = false;
        pressY = y;
        lastY = y;
        pressIndex = active ? cellAt(x, y) : -1;
    }

    public void pointerReleased(int x, int y) {
        // Only a release with no scroll counts as a tap; the cell is looked up again at the
        // release point, so releasing over a neighbour picks the neighbour.
        if (active && !moved) {
            tapped(cellAt(x, y));
        }
        active = false;
        pressIndex = -1;
    }

    public void pointerDragged(int x, int y) {
        if (!active) {
            return;
        }
        // Distance is measured from the press point, and moved is only reset by the next press, so
        // once past 10 px the gesture stays a scroll even if the finger comes back.
        if (Math.abs(y - pressY) > TAP_SLOP) {
            moved = true;
            pressIndex = -1;
        }
        if (moved) {
            // Dragging down lowers offset, clamped to 0..maxOffset; e.g. offset 100 with the
            // finger moving from y 300 to 280 gives 120.
            offset = Math.max(0, Math.min(maxOffset(), offset - (y - lastY)));
            // Only an upward drag that reaches the end asks; while downloading is set, further
            // drags do not ask again.
            if (y < lastY && offset == maxOffset() && downloadMore != null && !downloading) {
                downloading = true;
                downloadMore.downloadMoreList();
            }
        }
        lastY = y;
    }

    /**
     * A tap on no cell (-1) keeps the previous selection and sends nothing.
     */
    protected void tapped(int index) {
        if (index >= 0) {
            selectedIndex = index;
            if (eventCallback != null) {
                eventCallback.eventCallback(new EventResult(0), this);
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** New row count, e.g. after more rows arrived; the list may ask for more again. */
    public void resumeCount(int count) {
        this.count = count;
        downloading = false;
        // Pulls offset back when the list got shorter; it never moves it forward.
        offset = Math.min(offset, maxOffset());
    }

    /**
     * Unlike resumeCount, keeps count and offset as they are and passes the notice on to the
     * listener.
     */
    public void downloadFinish() {
        downloading = false;
        if (downloadMore != null) {
            downloadMore.downloadFinish();
        }
    }

    public Rectangle getRectArea() {
        return rect;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void destroy() {}

}
