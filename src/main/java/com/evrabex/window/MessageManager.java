package com.evrabex.window;

import com.evrabex.window.control.MessageItem;

public class MessageManager {

    public static MessageManager getInstance() { return null; }

    public void addMessageItem(MessageItem item) {}

    public void setCanDoNext(boolean b) {}

    public boolean isOver() { return false; }

}
