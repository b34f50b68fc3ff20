package com.evrabex.game.user.chat;

import com.evrabex.window.control.popbox.PopBox;

public class ChatExpShow extends PopBox {

    public ChatExpShow() {
    }

}
