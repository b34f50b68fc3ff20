package com.evrabex.data;

import com.evrabex.tool.text.MultiText;

/** A chat line: who sent it, its text and its channel (1 horn, 2 world, 3 guild, 5 private). */
public class Message {
    private int senderId;
    private String senderName;
    private String text;
    private byte channel;

    public Message(int senderId, String senderName, String text, byte channel) {
        this.senderId = senderId;
        this.senderName = senderName;
        this.text = text;
        this.channel = channel;
    }

    public int getSenderId() { return senderId; }

    public String getSenderName() { return senderName; }

    public String getText() { return text; }

    public byte getChannel() { return channel; }

    public MultiText getMultiText() { return null; }

}
