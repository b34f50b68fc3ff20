/*
 * Pops up a scrolling RectList of the bag's items, one 40 px row each, inside the PopBox frame
 * with a title that changes when the bag is empty. The list draws its rows through drawLine and
 * reports a tap through eventCallback, which stores the tapped item before closing, so the owner
 * reads getSelectItem() when the result arrives.
 */
package com.evrabex.game.square.mail;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.data.item.BagItems;
import com.evrabex.data.item.ItemBase;
import com.evrabex.data.item.ItemValue;
import com.evrabex.data.item.ItemsArray;
import com.evrabex.resource.Strings;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.Activity;
import com.evrabex.window.control.list.IListDrawLine;
import com.evrabex.window.control.list.RectList;
import com.evrabex.window.control.popbox.PopBox;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

/** Picks an item of the bag: a tapped row sends EventResult(0), a tap outside EventResult(1). */
public class ProSelect extends PopBox implements IEventCallback, IListDrawLine {

    private static final int ROW_H = 40;
    private Activity owner;
    private byte type;
    /**
     * Read once at construction; the list's row count below is taken from this size, so rows added
     * later are not shown.
     */
    private ItemsArray items = BagItems.getInstance().getItems();
    private RectList list;
    private ItemValue selectItem;

    public ProSelect(Activity owner, byte type) {
        this.owner = owner;
        this.type = type;
        setBoxRectangle(200, 30, 400, 240);
        // The list sits 10 px inside each side, 48 px below the top for the title and 10 px above
        // the bottom: with the box at (200, 30), 400 by 240, it spans (210, 78), 380 by 182, about
        // four and a half rows.
        list = new RectList(rectX + 10, rectY + 48, rectW - 20, rectH - 58, items.getSize(), ROW_H, true);
        list.setListDrawLine(this);
        list.setEventCallback(this);
        pointerTarget = list;
    }

    public ItemValue getSelectItem() { return selectItem; }

    /** The item link a chat line carries: "<quality,key>[name]"; the chat list shows only "[name]". */
    public static String getMultStr(int quality, int key, String name) {
        // For example quality 3, key 12 and name Sword give "<3,12>[Sword]".
        return "<" + quality + "," + key + ">[" + name + "]";
    }

    @Override
    public void draw(Graphics g) {
        super.draw(g);
        boxes.draw(g, (byte) 42, rectX, rectY, rectW, rectH);
        g.setFont(SimpleUtil.SMALL_FONT);
        HighGraphics.drawString(g, Strings.getString(items.getSize() == 0 ? R.string.chat_bag_empty : R.string.chat_bag_title),
                rectX + rectW / 2, rectY + 24, Graphics.HCENTER | Graphics.VCENTER, 0xFFD200);
        list.draw(g);
    }

    @Override
    public void drawLine(Graphics g, int index, int x, int y, boolean isClicked) {
        ItemBase base = items.getByIndex(index).getItemBase();
        // Each row is filled 372 px wide and 36 px tall, inset 2 px top and bottom, lighter while
        // pressed.
        HighGraphics.fillRect(g, x, y + 2, 372, ROW_H - 4, isClicked ? 0x3F7FBF : 0x24466B);
        g.setFont(SimpleUtil.SMALL_FONT);
        // The name is coloured by the item's quality.
        HighGraphics.drawString(g, "[" + base.getName() + "]", x + 12, y + ROW_H / 2, Graphics.VCENTER,
                ItemBase.getQualityColor(base.getQuality()));
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        // The list's selected index picks the item; the result passed in is not read.
        selectItem = items.getByIndex(list.getSelectedIndex());
        closeAndSend(new EventResult(0));
    }

}
