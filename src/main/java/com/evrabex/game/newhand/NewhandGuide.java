package com.evrabex.game.newhand;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.net.Packet;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

/**
 * The guided tasks after the tutorial, from the role login: the task index (-1 when over), its
 * step and whether the task is finished. A tap on the hint sends EventResult(0) to the screen
 * that registered for the current step.
 */
public class NewhandGuide {

    private static final int HINT_X = 290, HINT_Y = 110, HINT_W = 220, HINT_H = 44;
    private static NewhandGuide instance;
    private int taskIndex = -1;
    private int step;
    private boolean taskFinish;
    private IEventCallback eventCallback;

    public static NewhandGuide getInstance() {
        if (instance == null) {
            instance = new NewhandGuide();
        }
        return instance;
    }

    public void read(Packet p) {
        taskIndex = p.decodeByte();
        step = p.decodeByte();
        taskFinish = p.decodeBoolean();
    }

    public boolean isGuiding() {
        return taskIndex >= 0;
    }

    public boolean isGuideOver() {
        return taskIndex < 0;
    }

    public int getCurGuideTaskIndex() {
        return taskIndex;
    }

    public int getGuideStep() {
        return step;
    }

    public boolean isGuideTaskFinish() {
        return taskFinish;
    }

    public void setEventCallback(IEventCallback cb) {
        eventCallback = cb;
    }

    public void nextStep() {
        step++;
    }

    public void draw(Graphics g) {
        if (isGuiding()) {
            UIUtil.drawShadowFrame(g, HINT_X, HINT_Y, HINT_W, HINT_H, 0x203040, 200);
            HighGraphics.drawString(g, Strings.getString(R.string.guide_hint), HINT_X + HINT_W / 2,
                    HINT_Y + HINT_H / 2, Graphics.HCENTER | Graphics.VCENTER, 0xFFD200);
        }
    }

    /** True when the tap was on the hint. */
    public boolean pointerReleased(int x, int y) {
        if (isGuiding() && Rectangle.isIn(x, y, HINT_X, HINT_Y, HINT_W, HINT_H)) {
            if (eventCallback != null) {
                eventCallback.eventCallback(new EventResult(0), this);
            }
            return true;
        }
        return false;
    }

}
