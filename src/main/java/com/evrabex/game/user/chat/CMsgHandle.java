package com.evrabex.game.user.chat;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.data.Message;
import com.evrabex.game.square.community.CRelation;
import com.evrabex.net.ConnPool;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.window.control.popbox.PopBox;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;

/**
 * What to do with the sender of a tapped chat line, by relation: details (0) and blacklist (4) are
 * sent from here, private chat (1), mail (3, friends only) and invite (5, when showInvite) reach the
 * callback as EventResult(0, value). A blacklisted sender offers details only. Every choice and a
 * tap outside close the box with EventResult(1); invite sends it after its own event.
 */
public class CMsgHandle extends PopBox implements IEventCallback, IAbsoluteLayoutItem {

    public static boolean showInvite;
    private Message msg;
    private ArrayList<Integer> values = new ArrayList<Integer>();
    private ButtonLayout layout;

    public CMsgHandle(Message msg, byte relation) {
        this.msg = msg;
        values.add(0);
        if (relation != CRelation.REL_BLACKLIST) {
            values.add(1);
            if (relation == CRelation.REL_FRIENDS) {
                values.add(3);
            }
            values.add(4);
            if (showInvite) {
                values.add(5);
            }
        }
        setBoxRectangle(300, 40, 200, 56 + values.size() * 44);
        layout = new ButtonLayout(null, this);
        layout.setIEventCallback(this);
        pointerTarget = layout;
        for (int i = 0; i < values.size(); i++) {
            layout.addItem(rectX + 15, rectY + 48 + i * 44, rectW - 30, 38);
        }
    }

    public Message getSelectMsg() { return msg; }

    @Override
    public void draw(Graphics g) {
        super.draw(g);
        boxes.draw(g, (byte) 42, rectX, rectY, rectW, rectH);
        HighGraphics.drawString(g, msg.getSenderName(), rectX + rectW / 2, rectY + 24, Graphics.HCENTER | Graphics.VCENTER,
                0xFFD200);
        layout.draw(g);
    }

    @Override
    public void drawLayoutItem(Graphics g, int index, int x, int y, int w, int h, boolean isPressed) {
        UIUtil.drawButton(g, Strings.getStringArray(R.array.chat_handle)[values.get(index)], x, y, w, h, 0x24466B,
                isPressed);
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        int value = values.get(result.value);
        if (value == 0) {
            ConnPool.getRoleHandler().reqFriendsDetail(msg.getSenderId());
        } else if (value == 4) {
            ConnPool.getRoleHandler().reqAddToBlack(msg.getSenderId());
        } else {
            closeAndSend(new EventResult(0, value));
            if (value != 5) {
                return;
            }
        }
        closeAndSend(new EventResult(1));
    }

}
