/*
 * Draws the servers of one zone from the login handler's zone lists and reports taps to a
 * callback. A tap works in two steps: the first tap on a row makes it the pressed row (value 0),
 * and a tap on the already pressed row asks for a login (value 1). drawRow is shared with the
 * recommended list, which draws its button and rows the same way.
 */
package com.evrabex.welcome;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.data.welcome.ServerVo;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.LoginHandler;
import com.evrabex.resource.Strings;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.control.Control;
import com.umpay.demo.R;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;

/**
 * The servers of one zone as rows. A tap presses a row (event 0, value 0); a tap on the pressed row
 * logs in (value 1).
 */
public class ServerList extends Control {

    /**
     * Row i starts at Y + i * PITCH. For example, row 2 starts at 116 + 92 = 208, and each row is
     * H = 40 tall with a 6-pixel gap.
     */
    private static final int X = 96, Y = 116, W = 360, H = 40, PITCH = 46;
    /**
     * Indexed by ServerVo.state and also used to index the state names array.
     */
    private static final int[] STATE_COLORS = {0x9e9e9e, 0x43a047, 0xfdd835, 0xe53935};
    private byte zoneIndex;
    /**
     * The row selected by an earlier tap, kept across taps until resetPressIndex or destroy.
     * downIndex holds only the current touch.
     */
    private int pressIndex = -1;
    private int downIndex = -1;
    private LoginHandler loginHandler = ConnPool.getLoginHandler();

    public ServerList(byte zoneIndex) {
        this.zoneIndex = zoneIndex;
    }

    public void setIEventCallback(IEventCallback cb) {
        eventCallback = cb;
    }

    /** The number of zone lists, one tab each. */
    public int getServerCount() {
        return loginHandler.serverListVos.size();
    }

    public int getPressIndex() {
        return pressIndex;
    }

    public void resetPressIndex() {
        pressIndex = -1;
    }

    private ArrayList<ServerVo> servers() {
        // A zone index past the end gives an empty list, so draw and rowAt then do nothing.
        return zoneIndex < loginHandler.serverListVos.size() ? loginHandler.serverListVos.get(zoneIndex).serverVos
                : new ArrayList<ServerVo>();
    }

    @Override
    public void draw(Graphics g) {
        ArrayList<ServerVo> list = servers();
        for (int i = 0; i < list.size(); i++) {
            drawRow(g, list.get(i), false, X, Y + i * PITCH, W, H, i == pressIndex);
        }
    }

    /** A server row: its name (as the recommended one if so) and its state in the state's colour. */
    static void drawRow(Graphics g, ServerVo vo, boolean recommend, int x, int y, int w, int h, boolean pressed) {
        HighGraphics.fillRect(g, x, y, w, h, pressed ? 0x2e7fb8 : 0x1c2e4a);
        // A state outside 0..3 is drawn as state 1.
        int state = vo.state >= 0 && vo.state < STATE_COLORS.length ? vo.state : 1;
        int ty = y + (h - SimpleUtil.SMALL_FONT_HEIGHT) / 2;
        g.setFont(SimpleUtil.SMALL_FONT);
        // The recommended button has its note on a first line and the state on a second.
        HighGraphics.drawString(g, !recommend ? vo.name : Strings.format(R.string.login_recommend, vo.name),
                x + 12, recommend ? y + 4 : ty, 0xffffff);
        ty = recommend ? y + h - SimpleUtil.SMALL_FONT_HEIGHT - 4 : ty;
        // A 12-pixel square, centred on the text line, sits 84 pixels in from the right edge.
        HighGraphics.fillRect(g, x + w - 84, ty + (SimpleUtil.SMALL_FONT_HEIGHT - 12) / 2, 12, 12, STATE_COLORS[state]);
        HighGraphics.drawString(g, Strings.getStringArray(R.array.login_server_states)[state], x + w - 66, ty,
                STATE_COLORS[state]);
    }

    private int rowAt(int x, int y) {
        for (int i = 0; i < servers().size(); i++) {
            if (Rectangle.isIn(x, y, X, Y + i * PITCH, W, H)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean pointerPressed(int x, int y) {
        downIndex = rowAt(x, y);
        // Returns true only when a row was hit, which tells the caller the press was taken.
        return downIndex >= 0;
    }

    @Override
    public void pointerReleased(int x, int y) {
        int row = downIndex;
        downIndex = -1;
        // The release must land on the same row that took the press; otherwise nothing happens.
        if (row < 0 || rowAt(x, y) != row) {
            return;
        }
        if (row == pressIndex) {
            eventCallback.eventCallback(new EventResult(0, 1), this);
        } else {
            pressIndex = row;
            eventCallback.eventCallback(new EventResult(0, 0), this);
        }
    }

    @Override
    public void destroy() {
        pressIndex = -1;
        downIndex = -1;
    }

}
