package com.evrabex.game.user.chat;

import com.evrabex.data.Message;
import com.evrabex.window.control.popbox.PopBox;

public class CMsgHandle extends PopBox {

    public static boolean showInvite;
    public CMsgHandle(Message msg, byte relation) {
    }

    public Message getSelectMsg() { return null; }

}
