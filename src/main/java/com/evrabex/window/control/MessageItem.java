package com.evrabex.window.control;


public class MessageItem {

    public MessageItem(String text) {
    }

}
