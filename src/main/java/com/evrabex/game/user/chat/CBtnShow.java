package com.evrabex.game.user.chat;

import com.evrabex.common.IEventCallback;
import com.evrabex.data.item.ItemValue;
import com.evrabex.window.Activity;
import javax.microedition.lcdui.Graphics;

public class CBtnShow {

    public CBtnShow(Activity owner) {
    }

    public void setEventCallback(IEventCallback cb) {}

    public void updateChannel(byte channel) {}

    public boolean showPrivate() { return false; }

    public void setShowPrivate(boolean b) {}

    public void updateDefaultName(String name) {}

    public String getDefName() { return null; }

    public void setItemValue(ItemValue iv) {}

    public void setExpression(String s) {}

    public void setUpdateY(int y) {}

    public void doing() {}

    public void draw(Graphics g) {}

    public void pointerPressed(int x, int y) {}

    public void pointerReleased(int x, int y) {}

    public void pointerDragged(int x, int y) {}

    public void destroy() {}

}
