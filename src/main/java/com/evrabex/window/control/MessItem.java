package com.evrabex.window.control;


public class MessItem extends MessageItem {

    public MessItem(String text) {
        super(text);
    }

}
