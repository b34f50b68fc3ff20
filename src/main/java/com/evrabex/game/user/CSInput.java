package com.evrabex.game.user;

import com.evrabex.game.user.chat.InputMsgLists;
import com.evrabex.window.control.popbox.RowSelect;

/**
 * The shortcut phrases of one InputMsgLists list, one row each from (x, y) down. A tap on a row
 * sends EventResult(0, index), a tap elsewhere EventResult(1).
 */
public class CSInput extends RowSelect {

    private byte type;

    public CSInput(int x, int y, byte type) {
        this.type = type;
        setRows(x, y, 340, 40, InputMsgLists.getInstance().getlistSize(type));
    }

    @Override
    protected String getText(int row) {
        String s = InputMsgLists.getInstance().getMsgByIndex(type, row);
        return s.equals("") ? "-" : s;
    }

    @Override
    protected int getValue(int row) {
        return row;
    }

}
