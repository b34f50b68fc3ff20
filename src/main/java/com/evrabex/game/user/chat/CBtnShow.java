/*
 * Draws and routes the chat room's bottom buttons through a ButtonLayout whose six slots are added
 * in index order in the constructor; a slot's index is the value sent on. Labels come from state
 * the owner sets: channel, attached item, expression and default private name. The layout reports
 * taps to this object, which turns them into the owner's events.
 */
package com.evrabex.game.user.chat;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.data.item.ItemBase;
import com.evrabex.data.item.ItemValue;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.Activity;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

/**
 * The chat room's bottom row: channel (0), item (1), expression (2), shortcut (3), send (4) and, on
 * the private channel, the target name (5), each sending EventResult(0, index). A tap on the item
 * button while an item is attached drops it and sends EventResult(1).
 */
public class CBtnShow implements IEventCallback, IAbsoluteLayoutItem {

    private Activity owner;
    private IEventCallback eventCallback;
    private ButtonLayout layout;
    private byte channel;
    private boolean showPrivate;
    private String defName = "";
    private ItemValue itemValue;
    private String expression = "";

    public CBtnShow(Activity owner) {
        this.owner = owner;
        // This object is both the drawer of each slot and, through the next line, the layout's
        // event target.
        layout = new ButtonLayout(null, this);
        layout.setIEventCallback(this);
        // The order of these calls fixes each button's index.
        layout.addItem(10, 280, 84, 36);
        layout.addItem(490, 280, 70, 36);
        layout.addItem(566, 280, 70, 36);
        layout.addItem(642, 280, 70, 36);
        layout.addItem(718, 280, 72, 36);
        // The name button is added with false, and setShowPrivate later sets index 5 visible or
        // hidden.
        layout.addItem(104, 280, 84, 36, false);
    }

    public void setEventCallback(IEventCallback cb) {
        eventCallback = cb;
    }

    public void updateChannel(byte channel) {
        this.channel = channel;
    }

    public boolean showPrivate() { return showPrivate; }

    public void setShowPrivate(boolean b) {
        showPrivate = b;
        layout.setItemVisible(5, b);
    }

    public void updateDefaultName(String name) {
        defName = name;
    }

    public String getDefName() { return defName; }

    public void setItemValue(ItemValue iv) {
        itemValue = iv;
    }

    public void setExpression(String s) {
        expression = s;
    }

    /** Moves the row with the sliding panel. */
    public void setUpdateY(int y) {
        // Only the top of the draw rectangle changes, so the whole row slides with the panel.
        layout.setDrawRect(0, y, 800, 480);
    }

    public void doing() {}

    public void draw(Graphics g) {
        layout.draw(g);
    }

    @Override
    public void drawLayoutItem(Graphics g, int index, int x, int y, int w, int h, boolean isPressed) {
        String s;
        switch (index) {
        case 0:
            // The channel indexes the channel name array, so it must lie within that array.
            s = Strings.getStringArray(R.array.chat_channels)[channel];
            break;
        case 1:
            // An attached item shows its name in place of the button label.
            s = itemValue == null ? Strings.getString(R.string.chat_btn_item) : itemValue.getItemBase().getName();
            break;
        case 2:
            s = expression.equals("") ? Strings.getString(R.string.chat_btn_exp) : expression;
            break;
        case 3:
            s = Strings.getString(R.string.chat_btn_short);
            break;
        case 4:
            s = Strings.getString(R.string.chat_btn_send);
            break;
        default:
            s = defName.equals("") ? Strings.getString(R.string.chat_name_hint) : defName;
            break;
        }
        // The button is drawn without text so the label can be clipped and coloured separately;
        // send is the green one.
        UIUtil.drawButton(g, "", x, y, w, h, index == 4 ? 0x2E8B45 : 0x24466B, isPressed);
        // Clipping to the button keeps long names inside it; clipGame restores the full clip
        // afterwards.
        g.setClip(x, y, w, h);
        // The item button takes the item's quality colour when one is attached, the empty name
        // button a muted blue, all else white.
        int color = index == 1 && itemValue != null ? ItemBase.getQualityColor(itemValue.getItemBase().getQuality())
                : index == 5 && defName.equals("") ? 0x8FA8C8 : 0xFFFFFF;
        g.setFont(SimpleUtil.SMALL_FONT);
        HighGraphics.drawString(g, s, x + w / 2, y + h / 2, Graphics.HCENTER | Graphics.VCENTER, color);
        HighGraphics.clipGame(g);
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        // With no listener the tap is dropped and an attached item stays attached.
        if (eventCallback == null) {
            return;
        }
        // The item button with an item attached clears it and sends event 1 instead of reporting
        // button 1; the next tap on it reports button 1.
        if (result.value == 1 && itemValue != null) {
            itemValue = null;
            eventCallback.eventCallback(new EventResult(1), this);
        } else {
            eventCallback.eventCallback(new EventResult(0, result.value), this);
        }
    }

    public void pointerPressed(int x, int y) {
        layout.pointerPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        layout.pointerReleased(x, y);
    }

    public void pointerDragged(int x, int y) {
        layout.pointerDragged(x, y);
    }

    public void destroy() {
        layout.removeALl();
    }

}
