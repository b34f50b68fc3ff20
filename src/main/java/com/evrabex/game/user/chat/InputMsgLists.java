package com.evrabex.game.user.chat;


public class InputMsgLists {

    public static InputMsgLists getInstance() { return null; }

    public String getMsgByIndex(byte list, int index) { return null; }

    public void updateMsgByIndex(byte list, int index, String msg) {}

    public int getlistSize(byte list) { return 0; }

    public void reqSetShortInputStr(byte list, byte index, String msg) {}

}
