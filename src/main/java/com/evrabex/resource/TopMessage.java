/*
 * A singleton that draws the top bar. It scans the shared chat message list from newest to oldest
 * and draws the first channel-1 message over a translucent black strip. Nothing is drawn when
 * messageShow is false or when no channel-1 message exists.
 */
package com.evrabex.resource;

import com.evrabex.data.Message;
import com.evrabex.game.user.ChatListStore;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;

/** The top message bar: the newest horn line, shown unless messageShow is off (the chat room is open). */
public class TopMessage {

    private static TopMessage instance;
    public boolean messageShow = true;

    public static TopMessage getInstance() {
        if (instance == null) {
            instance = new TopMessage();
        }
        return instance;
    }

    public void draw(Graphics g) {
        ArrayList<Message> list = ChatListStore.getInstance().msg.messages;
        // The loop condition rechecks messageShow, so a false value skips the scan entirely.
        for (int i = list.size() - 1; i >= 0 && messageShow; i--) {
            if (list.get(i).getChannel() == 1) {
                // Black at alpha 160, spanning x 100 to 700 and y 0 to 28.
                UIUtil.drawShadowFrame(g, 100, 0, 600, 28, 0, 160);
                g.setFont(SimpleUtil.SMALL_FONT);
                list.get(i).getMultiText().drawLine(g, 0, 110, 4, 0xFFA040);
                HighGraphics.clipGame(g);
                return;
            }
        }
    }

}
