package com.evrabex.data;

import com.evrabex.resource.Strings;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.tool.text.MultiText;
import com.umpay.demo.R;

/** A chat line: who sent it, its text and its channel (1 horn, 2 world, 3 guild, 5 private). */
public class Message {
    private int senderId;
    private String senderName;
    private String text;
    private byte channel;
    private int propsId;
    private MultiText multiText;

    /** propsId is the id of the item the line carries, -1 when none. */
    public Message(int senderId, String senderName, String text, byte channel, int propsId) {
        this.senderId = senderId;
        this.senderName = senderName;
        this.text = text;
        this.channel = channel;
        this.propsId = propsId;
    }

    public int getSenderId() { return senderId; }

    public String getSenderName() { return senderName; }

    public String getText() { return text; }

    public byte getChannel() { return channel; }

    /** The line as the chat list shows it, "[World] Name: text", wrapped to the list's width. */
    public MultiText getMultiText() {
        if (multiText == null) {
            String prefix = "[" + Strings.getStringArray(R.array.chat_channels)[channel] + "] " + senderName + ": ";
            multiText = MultiText.parseChat(prefix + text, SimpleUtil.SMALL_FONT, 760, propsId);
        }
        return multiText;
    }

}
