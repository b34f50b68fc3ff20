/*
 * A popup box that lists role names from CommonListData in 40-pixel rows. The list draws each row
 * through drawLine and reports taps to eventCallback, which records the tapped name and closes the
 * box with EventResult(0). doing polls the data and resizes the list whenever the data reports a
 * change, so names that arrive later appear while the box is open.
 */
package com.evrabex.game.square;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.game.user.show.rolelist.data.CommonListData;
import com.evrabex.resource.Strings;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.control.list.IListDrawLine;
import com.evrabex.window.control.list.RectList;
import com.evrabex.window.control.popbox.PopBox;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

/** Picks a role's name from a CommonListData: a tapped row sets selectName and sends EventResult(0), a tap outside EventResult(1). */
public class CRoleSelect extends PopBox implements IEventCallback, IListDrawLine {

    private static final int ROW_H = 40;
    public String selectName;
    private CommonListData data;
    private RectList list;

    public CRoleSelect(CommonListData data) {
        this.data = data;
        setBoxRectangle(250, 30, 300, 240);
        // The list fills the box below a 48-pixel title band, with 10-pixel side margins and a
        // 10-pixel bottom margin.
        list = new RectList(rectX + 10, rectY + 48, rectW - 20, rectH - 58, data.getSize(), ROW_H, true);
        list.setListDrawLine(this);
        list.setEventCallback(this);
        pointerTarget = list;
    }

    @Override
    public void doing() {
        // A true result from data.doing() is taken as a changed count, so the list is resized to
        // the new size.
        if (data.doing()) {
            list.resumeCount(data.getSize());
        }
    }

    @Override
    public void draw(Graphics g) {
        super.draw(g);
        boxes.draw(g, (byte) 42, rectX, rectY, rectW, rectH);
        g.setFont(SimpleUtil.SMALL_FONT);
        HighGraphics.drawString(g, Strings.getString(R.string.chat_role_title), rectX + rectW / 2, rectY + 24,
                Graphics.HCENTER | Graphics.VCENTER, 0xFFD200);
        list.draw(g);
    }

    @Override
    public void drawLine(Graphics g, int index, int x, int y, boolean isClicked) {
        HighGraphics.fillRect(g, x, y + 2, 272, ROW_H - 4, isClicked ? 0x3F7FBF : 0x24466B);
        g.setFont(SimpleUtil.SMALL_FONT);
        HighGraphics.drawString(g, data.getName(index), x + 12, y + ROW_H / 2, Graphics.VCENTER, 0xFFFFFF);
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        // The list's selected index names the row; any callback from the list is treated as a tap
        // on a row.
        selectName = data.getName(list.getSelectedIndex());
        closeAndSend(new EventResult(0));
    }

}
