package com.evrabex.game.user;

import com.evrabex.common.Rectangle;
import com.evrabex.data.Message;

public class ChatMsgList {

    public Rectangle getRect() { return null; }

    public void updateRect(int y) {}

    public void openUpdate() {}

    public Message getChatSelectMsg() { return null; }

    public void setChatSelectMsg(Message m) {}

}
