package com.evrabex.game.user.chat;

import com.evrabex.net.ConnPool;
import com.evrabex.resource.Strings;
import com.umpay.demo.R;

import java.util.ArrayList;

/** The shortcut phrase lists; list 0 is chat's, its last entry the last line sent. */
public class InputMsgLists {

    private static InputMsgLists instance;
    private ArrayList<String[]> lists = new ArrayList<String[]>();

    private InputMsgLists() {
        lists.add(Strings.getStringArray(R.array.chat_shortcuts));
    }

    public static InputMsgLists getInstance() {
        if (instance == null) {
            instance = new InputMsgLists();
        }
        return instance;
    }

    public String getMsgByIndex(byte list, int index) { return lists.get(list)[index]; }

    public void updateMsgByIndex(byte list, int index, String msg) {
        lists.get(list)[index] = msg;
    }

    public int getlistSize(byte list) { return lists.get(list).length; }

    /** Stores the phrase on the server, so the role keeps it. */
    public void reqSetShortInputStr(byte list, byte index, String msg) {
        ConnPool.getAttachHandler().reqSaveShortcut(index, msg);
    }

}
