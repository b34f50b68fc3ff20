/*
 * Shows a name box with a text field, a "From list" button and an OK button, and reports the
 * choice to one callback. The ButtonLayout passes button taps to eventCallback, which reads and
 * trims the field on OK and forwards a result through send. pointerReleased sends the close result
 * itself. Call setIEventCallback before results are wanted, because send drops results while no
 * callback is set, and call destroy when done.
 */
package com.evrabex.game.user.chat;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.game.square.edit.EditTextShow;
import com.evrabex.resource.Boxes;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.MessageManager;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

/**
 * The private-chat target: a name typed and OK sends EventResult(0, 1), "From list" EventResult(0,
 * 0); a tap outside the box EventResult(1).
 */
public class CNameInput implements IEventCallback, IAbsoluteLayoutItem {

    /**
     * Box size. The pointer checks use the same rectangle, so a point counts as inside when it
     * falls within x..x+420 and y..y+150.
     */
    private static final int W = 420, H = 150;
    private int x, y;
    private EditTextShow edit;
    private ButtonLayout layout;
    private IEventCallback eventCallback;
    private Boxes boxes = new Boxes();
    /**
     * Updated only by an OK with a non-empty name, so it stays "" until then.
     */
    private String selectName = "";
    /**
     * Remembers whether the press began inside the box, so a drag that ends outside does not close
     * it.
     */
    private boolean pressedIn;

    public CNameInput(String name, int x, int y) {
        this.x = x;
        this.y = y;
        edit = new EditTextShow(name, new Rectangle(x + 20, y + 50, 270, 36), 10);
        edit.setBackGroundColor(0XFF001727);
        edit.setTextColor(0XFFFFFFFF);
        edit.setSingleLine();
        edit.setHintStr(Strings.getString(R.string.chat_name_hint), 0XFF578FC2);
        layout = new ButtonLayout(null, this);
        layout.setIEventCallback(this);
        // Item 0, "From list", sits under the field and item 1, OK, to its right. drawLayoutItem
        // and eventCallback both rely on this order.
        layout.addItem(x + 20, y + 98, 150, 36);
        layout.addItem(x + 300, y + 50, 100, 36);
    }

    public void setIEventCallback(IEventCallback cb) {
        eventCallback = cb;
    }

    public String getSelectName() { return selectName; }

    public void doing() {}

    public void draw(Graphics g) {
        boxes.draw(g, (byte) 42, x, y, W, H);
        g.setFont(SimpleUtil.SMALL_FONT);
        HighGraphics.drawString(g, Strings.getString(R.string.chat_name_title), x + W / 2, y + 24,
                Graphics.HCENTER | Graphics.VCENTER, 0xFFD200);
        layout.draw(g);
    }

    @Override
    public void drawLayoutItem(Graphics g, int index, int x, int y, int w, int h, boolean isPressed) {
        UIUtil.drawButton(g, Strings.getString(index == 0 ? R.string.chat_name_list : R.string.btn_sure), x, y, w, h,
                index == 0 ? 0x24466B : 0x2E8B45, isPressed);
    }

    public void pointerPressed(int x, int y) {
        pressedIn = Rectangle.isIn(x, y, this.x, this.y, W, H);
        layout.pointerPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        // Closes only when both the press and this release lie outside the box. Any other release
        // goes to the buttons and the field.
        if (!pressedIn && !Rectangle.isIn(x, y, this.x, this.y, W, H)) {
            send(new EventResult(1));
        } else {
            layout.pointerReleased(x, y);
            edit.pointerReleased(x, y);
        }
    }

    public void pointerDragged(int x, int y) {
        layout.pointerDragged(x, y);
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        // On OK, an empty or all-space name shows a tip and sends nothing, so the box stays open.
        // For example, "  " trims to "" and stops here.
        if (result.value == 1) {
            selectName = edit.getInputStr().trim();
            if (selectName.equals("")) {
                MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.chat_tip6)));
                return;
            }
        }
        // Any index other than 1 is item 0 and is reported as value 0.
        send(new EventResult(0, result.value == 1 ? 1 : 0));
    }

    private void send(EventResult result) {
        if (eventCallback != null) {
            eventCallback.eventCallback(result, this);
        }
    }

    public void resume() {
        edit.resume();
    }

    /**
     * Releases the field and empties the button layout.
     */
    public void destroy() {
        edit.destroy();
        layout.removeALl();
    }

}
