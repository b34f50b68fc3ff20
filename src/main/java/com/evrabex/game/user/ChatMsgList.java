package com.evrabex.game.user;

import com.evrabex.common.Rectangle;
import com.evrabex.data.Message;

import java.util.ArrayList;

public class ChatMsgList {

    /** The chat lines pushed by the server, oldest first. */
    public ArrayList<Message> messages = new ArrayList<Message>();

    public void add(Message m) {
        messages.add(m);
    }

    public Rectangle getRect() { return null; }

    public void updateRect(int y) {}

    public void openUpdate() {}

    public Message getChatSelectMsg() { return null; }

    public void setChatSelectMsg(Message m) {}

}
