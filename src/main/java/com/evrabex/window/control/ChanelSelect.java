package com.evrabex.window.control;

import com.evrabex.resource.Strings;
import com.evrabex.window.control.popbox.RowSelect;
import com.umpay.demo.R;

import java.util.ArrayList;

/**
 * The channel picker: one row per added channel, stacked upwards from (x, y), the first added on
 * top. A tap on a row sends EventResult(0, channel), a tap elsewhere EventResult(1).
 */
public class ChanelSelect extends RowSelect {

    private static final int ROW_H = 40;
    private int x, y;
    private ArrayList<Byte> channels = new ArrayList<Byte>();

    public ChanelSelect(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void addChannel(byte channel) {
        channels.add(channel);
    }

    @Override
    public void init() {
        setRows(x, y - channels.size() * ROW_H, 120, ROW_H, channels.size());
    }

    @Override
    protected String getText(int row) {
        return Strings.getStringArray(R.array.chat_channels)[channels.get(row)];
    }

    @Override
    protected int getValue(int row) {
        return channels.get(row);
    }

}
