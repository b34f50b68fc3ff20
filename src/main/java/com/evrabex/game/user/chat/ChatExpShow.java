/*
 * Pops up a box of expression buttons, one per entry of ChatExpression.EXPRESSIONS, and closes it
 * with the tapped expression's index. Button taps reach eventCallback through the ButtonLayout,
 * which is also the box's pointer target.
 */
package com.evrabex.game.user.chat;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.resource.ChatExpression;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.window.control.popbox.PopBox;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

/** The expressions in a 5x2 grid: a tap sends EventResult(0, index), a tap outside EventResult(1). */
public class ChatExpShow extends PopBox implements IEventCallback, IAbsoluteLayoutItem {

    private ButtonLayout layout;

    public ChatExpShow() {
        setBoxRectangle(210, 40, 380, 200);
        layout = new ButtonLayout(null, this);
        layout.setIEventCallback(this);
        pointerTarget = layout;
        // Lays out five 62x56 buttons per row at 72 px steps, with rows 66 px apart. For example,
        // index 7 lands in column 2, row 1, at (rectX+159, rectY+126).
        for (int i = 0; i < ChatExpression.EXPRESSIONS.length; i++) {
            layout.addItem(rectX + 15 + i % 5 * 72, rectY + 60 + i / 5 * 66, 62, 56);
        }
    }

    @Override
    public void draw(Graphics g) {
        super.draw(g);
        boxes.draw(g, (byte) 42, rectX, rectY, rectW, rectH);
        HighGraphics.drawString(g, Strings.getString(R.string.chat_exp_title), rectX + rectW / 2, rectY + 26,
                Graphics.HCENTER | Graphics.VCENTER, 0xFFD200);
        layout.draw(g);
    }

    @Override
    public void drawLayoutItem(Graphics g, int index, int x, int y, int w, int h, boolean isPressed) {
        UIUtil.drawButton(g, ChatExpression.getExpStr(index), x, y, w, h, 0x24466B, isPressed);
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        // Buttons were added in expression order, so the button index is also the expression
        // index.
        closeAndSend(new EventResult(0, result.value));
    }

}
