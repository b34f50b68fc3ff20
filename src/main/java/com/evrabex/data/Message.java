package com.evrabex.data;

import com.evrabex.tool.text.MultiText;

public class Message {

    public int getSenderId() { return 0; }

    public String getSenderName() { return null; }

    public MultiText getMultiText() { return null; }

}
