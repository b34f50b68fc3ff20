/*
 * Popup describing one ItemValue: draw dims the screen, paints a frame and lays out the icon, the
 * name in its quality colour, the quality label and the buy price at fixed offsets inside the box.
 * The callback gets EventResult(1) only after the box is closed.
 */
package com.evrabex.window.control.popbox;

import com.evrabex.common.EventResult;
import com.evrabex.common.Rectangle;
import com.evrabex.data.item.ItemBase;
import com.evrabex.data.item.ItemValue;
import com.evrabex.resource.Strings;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.Activity;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

/** An item's icon, name, quality and price; a tap closes it with EventResult(1). */
public class ItemInfoBox extends PopBox {

    private ItemValue item;
    private Activity owner;
    private boolean onlySelfPress;

    public ItemInfoBox(ItemValue item) {
        this.item = item;
    }

    public ItemInfoBox(ItemValue item, Activity owner) {
        this(item);
        this.owner = owner;
    }

    /**
     * mode is ignored; the box is always 300 x 170 at (250, 60).
     */
    public void init(byte mode) {
        setBoxRectangle(250, 60, 300, 170);
    }

    /** With true only a tap inside the box closes it. */
    public void setOnlySelfPress(boolean b) {
        onlySelfPress = b;
    }

    @Override
    public void draw(Graphics g) {
        super.draw(g);
        boxes.draw(g, (byte) 42, rectX, rectY, rectW, rectH);
        ItemBase base = item.getItemBase();
        item.draw(g, rectX + 20, rectY + 20, false);
        g.setFont(SimpleUtil.LARGE_FONT);
        HighGraphics.drawString(g, base.getName(), rectX + 90, rectY + 24, ItemBase.getQualityColor(base.getQuality()));
        g.setFont(SimpleUtil.SMALL_FONT);
        String[] qualities = Strings.getStringArray(R.array.item_quality);
        // Quality is clamped into the names array, so an out-of-range value shows the first or
        // last name instead of throwing; e.g. quality 9 with 5 names shows index 4.
        HighGraphics.drawString(g, Strings.format(R.string.item_quality_label,
                qualities[Math.max(0, Math.min(base.getQuality(), qualities.length - 1))]), rectX + 90, rectY + 56, 0xFFFFFF);
        HighGraphics.drawString(g, Strings.format(R.string.item_price, item.getBuyPrice()), rectX + 20, rectY + 100,
                0xFFFFFF);
    }

    @Override
    public void pointerReleased(int x, int y) {
        // Only the release point is tested, not where the press began.
        if (!onlySelfPress || Rectangle.isIn(x, y, rectX, rectY, rectW, rectH)) {
            closeAndSend(new EventResult(1));
        }
    }

}
