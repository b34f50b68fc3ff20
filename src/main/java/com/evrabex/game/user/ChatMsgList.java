package com.evrabex.game.user;

import com.evrabex.common.Rectangle;
import com.evrabex.data.Message;

import java.util.ArrayList;

/** The chat lines pushed by the server, newest last, and the rectangle the chat list shows them in. */
public class ChatMsgList {

    private static final int MAX = 50, RECT_Y = 56;

    /** The chat lines pushed by the server, oldest first. */
    public ArrayList<Message> messages = new ArrayList<Message>();
    private Rectangle rect = new Rectangle(10, RECT_Y, 780, 216);
    private Message selectMsg;
    /** Raised while the list opens: the list shows its newest lines. */
    public boolean toEnd;

    public void add(Message m) {
        messages.add(m);
        if (messages.size() > MAX) {
            messages.remove(0);
        }
    }

    public Rectangle getRect() { return rect; }

    /** Moves the rectangle y pixels from its open place (y is 0 or negative while sliding). */
    public void updateRect(int y) {
        rect.y = RECT_Y + y;
    }

    public void openUpdate() {
        toEnd = true;
    }

    public Message getChatSelectMsg() { return selectMsg; }

    public void setChatSelectMsg(Message m) {
        selectMsg = m;
    }

}
