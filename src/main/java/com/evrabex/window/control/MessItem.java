package com.evrabex.window.control;


/** A message line in the warning colour. */
public class MessItem extends MessageItem {

    public MessItem(String text) {
        super(text);
        color = 0xffd040;
    }

}
