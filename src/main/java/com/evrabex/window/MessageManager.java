package com.evrabex.window;

import android.os.SystemClock;
import com.evrabex.window.control.MessageItem;
import java.util.LinkedList;
import javax.microedition.lcdui.Graphics;

/** Floating one-line messages, shown one after another for about two seconds each. */
public class MessageManager {

    private static final int SHOW_TIME = 2000;
    private static MessageManager instance;
    private final LinkedList<MessageItem> items = new LinkedList<MessageItem>();
    private MessageItem showing;
    private long showStart;
    private boolean canDoNext;

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public void addMessageItem(MessageItem item) {
        items.add(item);
    }

    /** With true, a tap also ends the message shown. */
    public void setCanDoNext(boolean b) {
        canDoNext = b;
    }

    public boolean isOver() {
        return showing == null && items.isEmpty();
    }

    /** The message on screen now, or null. */
    public MessageItem getShowing() {
        return showing;
    }

    public void doing() {
        long now = SystemClock.uptimeMillis();
        if (showing != null && now - showStart >= SHOW_TIME) {
            showing = null;
        }
        if (showing == null && !items.isEmpty()) {
            showing = items.removeFirst();
            showStart = now;
        }
    }

    /** Ends the message shown if a tap may do so; true when the tap was used. */
    public boolean pointerPressed() {
        if (!canDoNext || showing == null) {
            return false;
        }
        showing = null;
        return true;
    }

    public void draw(Graphics g) {
        if (showing != null) {
            showing.draw(g);
        }
    }

}
