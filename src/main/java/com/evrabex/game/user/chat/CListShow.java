/*
 * Draws and hit-tests the chat lines held in the shared ChatMsgList and scrolls them with a
 * TouchScroll. Each message wraps into MultiText lines of a fixed 26 px, so a pixel y and a global
 * line number are converted by summing line counts message by message. doing() has to run before
 * draw so the content height and the jump to the end follow new lines.
 */
package com.evrabex.game.user.chat;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.data.Message;
import com.evrabex.game.user.ChatListStore;
import com.evrabex.game.user.ChatMsgList;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.text.MultiText;

import javax.microedition.lcdui.Graphics;

/**
 * The chat lines, newest at the bottom; a drag scrolls. A tap on a line selects its message and
 * sends EventResult(0, 0), on the line's item name EventResult(0, 1).
 */
public class CListShow {

    private static final int LINE_H = 26, PAD = 8;
    /** Text colour by channel: system, horn, world, guild, -, private. */
    private static final int[] COLORS = { 0xFFE066, 0xFFA040, 0xFFFFFF, 0x7CE07C, 0xFFFFFF, 0xFF8CC8 };

    /**
     * Shared through ChatListStore, so lines and selection survive the chat room closing.
     */
    private ChatMsgList msg = ChatListStore.getInstance().msg;
    private TouchScroll touchScroll;
    private IEventCallback eventCallback;
    private int updateY;
    private int lineCount;

    public CListShow() {
        Rectangle r = msg.getRect();
        // TouchScroll gets a new Rectangle with the values taken now, so later updateRect moves do
        // not reach it.
        touchScroll = new TouchScroll(new Rectangle(r.x, r.y, r.w, r.h));
    }

    public void setEventCallback(IEventCallback cb) {
        eventCallback = cb;
    }

    public void setUpdateY(int y) {
        updateY = y;
    }

    public TouchScroll getTouchScroll() { return touchScroll; }

    /** Keeps the newest line in sight while the list opens or when lines arrive at the bottom. */
    public void doing() {
        int n = 0;
        for (int i = 0; i < msg.messages.size(); i++) {
            n += msg.messages.get(i).getMultiText().getLineCount();
        }
        // Measured before the height changes: a reader who was at the bottom stays there when
        // lines arrive, one scrolled up is left in place.
        boolean atEnd = touchScroll.offset >= touchScroll.maxOffset();
        // For example 10 lines give 10 * 26 + 8 = 268 px.
        touchScroll.setContentHeight(n * LINE_H + PAD);
        // Reads as toEnd, or (line count changed and was at the end).
        if (msg.toEnd || n != lineCount && atEnd) {
            touchScroll.offset = touchScroll.maxOffset();
            msg.toEnd = false;
        }
        lineCount = n;
    }

    public void draw(Graphics g) {
        Rectangle r = msg.getRect();
        g.setClip(r.x, r.y, r.w, r.h);
        // The first line's top is the list's top plus 4 px, moved up by the scroll offset.
        int y = r.y + PAD / 2 - touchScroll.offset;
        for (int i = 0; i < msg.messages.size(); i++) {
            Message m = msg.messages.get(i);
            MultiText mt = m.getMultiText();
            for (int l = 0; l < mt.getLineCount(); l++, y += LINE_H) {
                // Only lines overlapping the list rectangle are drawn.
                if (y + LINE_H > r.y && y < r.y + r.h) {
                    if (m == msg.getChatSelectMsg()) {
                        HighGraphics.fillRect(g, r.x, y, r.w, LINE_H, 0x2A4066);
                    }
                    // The channel wraps over the six colours, so channel 6 takes the system
                    // colour.
                    mt.drawLine(g, l, r.x + PAD, y + 3, COLORS[m.getChannel() % COLORS.length]);
                    mt.drawProps(g, l, r.x + PAD, y + 3);
                }
            }
        }
        HighGraphics.clipGame(g);
    }

    public void pointerPressed(int x, int y) {
        touchScroll.pointerPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        // Only a release that TouchScroll returns true for is handled as a tap.
        if (!touchScroll.pointerReleased(x, y)) {
            return;
        }
        // With the list top at 56, offset 0 and y 90: (90 - 56 - 4) / 26 = 1, the second line
        // overall.
        int line = (y - msg.getRect().y - PAD / 2 + touchScroll.offset) / LINE_H;
        // Subtracts each message's line count until the line falls inside one; a line past the
        // last message selects nothing.
        for (int i = 0; i < msg.messages.size(); i++) {
            Message m = msg.messages.get(i);
            MultiText mt = m.getMultiText();
            if (line < mt.getLineCount()) {
                msg.setChatSelectMsg(m);
                if (eventCallback != null) {
                    // x is made relative to where the text starts so MultiText can tell whether it
                    // hit the item name.
                    eventCallback.eventCallback(new EventResult(0, mt.isPropsAt(line, x - msg.getRect().x - PAD) ? 1 : 0), this);
                }
                return;
            }
            line -= mt.getLineCount();
        }
    }

    public void pointerDragged(int x, int y) {
        touchScroll.pointerDragged(x, y);
    }

    public void destroy() {
        // Clears the shared selection so the list opens with no line highlighted next time.
        msg.setChatSelectMsg(null);
    }

}
