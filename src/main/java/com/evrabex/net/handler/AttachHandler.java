package com.evrabex.net.handler;

import com.evrabex.data.item.ItemValue;

public class AttachHandler {

    public boolean sendPropEnable;
    public boolean propInfoEnable;
    public int propInfoOption;
    public int getIndex;
    public ItemValue itemValue;
    public void reqSendProp(byte equiped, int key) {}

    public void reqProInfo(int key) {}

    public void reqSendMessage(byte channel, int targetId, String targetName, String text, String prop) {}

}
