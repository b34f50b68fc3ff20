/*
 * Shows a mail panel with a framed box, the receiver line and a Back button, with a native text
 * field laid over it for the body. The field is made in init() rather than in the constructor, and
 * destroy() removes it from the layout so it does not outlive the screen.
 */
package com.evrabex.game.square.mail;

import com.evrabex.common.Rectangle;
import com.evrabex.game.square.edit.EditTextShow;
import com.evrabex.resource.Boxes;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.Activity;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;

/** A mail to a role: the receiver and the text; Back (or the back key) returns. */
public class MWriteView extends Activity {

    private String receiver;
    private String text;
    private EditTextShow edit;
    private Boxes boxes = new Boxes();
    private boolean backPressed;

    public MWriteView(String receiver, String text) {
        this.receiver = receiver;
        this.text = text;
    }

    @Override
    public void init() {
        // Box at (60, 110), 680 by 200 px, prefilled with the given text and capped at 200
        // characters.
        edit = new EditTextShow(text, new Rectangle(60, 110, 680, 200), 200);
        edit.setBackGroundColor(0XFF001727);
        edit.setTextColor(0XFFFFFFFF);
    }

    @Override
    public void paint(Graphics g) {
        boxes.draw(g, (byte) 42, 20, 20, 760, 440);
        g.setFont(SimpleUtil.SMALL_FONT);
        HighGraphics.drawString(g, Strings.format(R.string.mail_to, receiver), 60, 70, 0xFFD200);
        UIUtil.drawButton(g, Strings.getString(R.string.mail_back), 620, 380, 120, 44, 0x24466B, backPressed);
    }

    @Override
    public void pointerPressed(int x, int y) {
        // The press is remembered so that a release counts only if the press also began on the
        // button.
        backPressed = Rectangle.isIn(x, y, 620, 380, 120, 44);
    }

    @Override
    public void pointerReleased(int x, int y) {
        // Both the press and the release must fall on the 120 by 44 button at (620, 380); sliding
        // off cancels.
        if (backPressed && Rectangle.isIn(x, y, 620, 380, 120, 44)) {
            destroy();
        }
        backPressed = false;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check lets destroy run before init or a second time without failing.
        if (edit != null) {
            edit.destroy();
            edit = null;
        }
    }

}
