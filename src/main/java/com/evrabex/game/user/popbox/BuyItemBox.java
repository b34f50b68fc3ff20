/*
 * Pops up a purchase box for one shop item with Buy and Cancel buttons. Buy sends a request
 * through the shared AttachHandler and sets buying. doing, polled each frame, waits for the
 * handler's buyEnable flag, then shows its text as a floating message and closes the box. Cancel
 * closes the box at once.
 */
package com.evrabex.game.user.popbox;

import com.evrabex.common.EventResult;
import com.evrabex.data.store.StoreItemVo;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.AttachHandler;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.Activity;
import com.evrabex.window.MessageManager;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.control.popbox.PopBox;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

/**
 * Buys one of a shop item at its first price: Buy (0) sends the request and the answer closes the
 * box as a floating message; Cancel (1) closes it.
 */
public class BuyItemBox extends PopBox implements com.evrabex.common.IEventCallback, IAbsoluteLayoutItem {

    private StoreItemVo item;
    private Activity owner;
    private ButtonLayout layout;
    private AttachHandler attachHandler = ConnPool.getAttachHandler();
    /**
     * Set while a request is out. It blocks a second Buy and lets doing react only to an answer to
     * this box's own request.
     */
    private boolean buying;

    public BuyItemBox(StoreItemVo item, Activity owner) {
        this.item = item;
        this.owner = owner;
        setBoxRectangle(250, 50, 300, 210);
        layout = new ButtonLayout(null, this);
        layout.setIEventCallback(this);
        layout.addItem(rectX + 20, rectY + 150, 120, 40);
        layout.addItem(rectX + 160, rectY + 150, 120, 40);
    }

    @Override
    public void doing() {
        if (buying && attachHandler.buyEnable) {
            // Cleared before the box closes, so the next reader of the flag does not take this
            // answer again.
            attachHandler.buyEnable = false;
            buying = false;
            MessageManager.getInstance().addMessageItem(new MessageItem(attachHandler.buyString));
            closeBox();
        }
    }

    @Override
    public void draw(Graphics g) {
        super.draw(g);
        boxes.draw(g, (byte) 42, rectX, rectY, rectW, rectH);
        g.setFont(SimpleUtil.SMALL_FONT);
        HighGraphics.drawString(g, Strings.format(R.string.buy_title, item.item.getItemBase().getName()),
                rectX + rectW / 2, rectY + 24, Graphics.HCENTER | Graphics.VCENTER, 0xFFD200);
        item.item.draw(g, rectX + 20, rectY + 56, false);
        // The price shown is entry 1 of the first price row. The request sends entry 0 of that
        // same row as the price type.
        HighGraphics.drawString(g, Strings.format(R.string.item_price, item.prices[0][1]), rectX + 90, rectY + 74, 0xFFFFFF);
        layout.draw(g);
    }

    @Override
    public void drawLayoutItem(Graphics g, int index, int x, int y, int w, int h, boolean isPressed) {
        UIUtil.drawButton(g, Strings.getString(index == 0 ? R.string.buy_btn : R.string.btn_cancel), x, y, w, h,
                index == 0 ? 0x2E8B45 : 0xA83232, isPressed);
    }

    @Override
    public boolean pointerPressed(int x, int y) {
        // The buttons see every press, and the base box decides the returned value.
        layout.pointerPressed(x, y);
        return super.pointerPressed(x, y);
    }

    @Override
    public void pointerReleased(int x, int y) {
        layout.pointerReleased(x, y);
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        // A Buy tap while a request is already out is ignored.
        if (result.value == 0 && !buying) {
            buying = true;
            // Cleared before the request, so a flag left over from an earlier answer cannot close
            // the box at once.
            attachHandler.buyEnable = false;
            attachHandler.reqBuyItem(item.item.getItemBase().getId(), item.prices[0][0]);
        } else if (result.value == 1) {
            closeBox();
        }
    }

}
