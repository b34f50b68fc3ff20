/*
 * Modal dialog whose frame comes either from a BoxDraw body or from a fixed size for text.
 * init(BoxDraw) sizes the frame from the body, centres it on the 800 x 480 screen and places the
 * body under the title before calling the body's init; init(String) uses a fixed 440 x 236 frame
 * and drops old wrapped text. Pointer events reach the body first; a button fires only on press
 * and release over the same button, and destroy frees the body and title icon.
 */
package com.evrabex.window.control.popbox;

import com.evrabex.common.EventResult;
import com.evrabex.common.Rectangle;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.tool.text.MultiText;
import com.umpay.demo.R;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A centred box with a title, a text or a BoxDraw body, and buttons. With one button, OK sends
 * event 1; with two (style 1 or initQuery), OK sends 0 and Cancel sends 1. A button closes the
 * box before its event is sent.
 */
public class MessageBox extends PopBox {

    /**
     * Title strip height, button strip height, side padding around the body, button width.
     */
    private static final int TITLE_H = 40, BTN_H = 56, PAD = 20, BTN_W = 110;
    private BoxDraw content;
    private String text;
    private MultiText mt;
    private int textColor = 0xffffff;
    private boolean query;
    private Image titleIcon;
    private int pressedBtn = -1;

    public MessageBox() {
    }

    public void init(BoxDraw content) {
        init(content, (byte) 0);
    }

    public void init(BoxDraw content, byte style) {
        this.content = content;
        query = style == 1;
        // The body's popBox is set to this box even if it was built for another.
        content.popBox = this;
        // E.g. a 300 x 120 body gives a 340 x 216 frame at (230, 132).
        int w = content.rect.w + PAD * 2;
        int h = content.rect.h + TITLE_H + BTN_H;
        setBoxRectangle((800 - w) / 2, (480 - h) / 2, w, h);
        content.rect.x = rectX + PAD;
        content.rect.y = rectY + TITLE_H;
        content.init();
    }

    /** style 1 gives OK and Cancel; color is the text colour. */
    public void init(String text, byte style, int color) {
        this.text = text;
        query = style == 1;
        textColor = color;
        // Discards text wrapped for an earlier init so the new text is parsed at the next draw.
        mt = null;
        setBoxRectangle(180, 122, 440, 236);
    }

    public void initQuery(String text) {
        init(text, (byte) 1, 0xffffff);
    }

    public void initTip(String text) {
        init(text, (byte) 0, 0xffffff);
    }

    public void setTitleIcon(int drawableId) {
        titleIcon = ImagesUtil.createImage(drawableId);
    }

    /** Button i (0 OK, 1 Cancel) as x, y, w, h. */
    private Rectangle button(int i) {
        // Two buttons sit 20 px either side of the centre, a single one is centred; e.g. rectX 180
        // and rectW 440 put OK at 270 and Cancel at 420, or a lone OK at 345.
        int x = query ? rectX + rectW / 2 + (i == 0 ? -BTN_W - 20 : 20) : rectX + (rectW - BTN_W) / 2;
        // Buttons are 40 px tall, 8 px below the top of the button strip.
        return new Rectangle(x, rectY + rectH - BTN_H + 8, BTN_W, 40);
    }

    private int buttonAt(int x, int y) {
        // Without query only OK is tested, so a press where Cancel would be does nothing.
        for (int i = 0; i < (query ? 2 : 1); i++) {
            if (Rectangle.isIn(x, y, button(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void doing() {
        if (content != null) {
            content.doing();
        }
    }

    @Override
    public void draw(Graphics g) {
        super.draw(g);
        // A light 2 px border, the dark body, then the title strip 6 px shorter than TITLE_H.
        HighGraphics.fillRect(g, rectX, rectY, rectW, rectH, 0xb8c4dc);
        HighGraphics.fillRect(g, rectX + 2, rectY + 2, rectW - 4, rectH - 4, 0x1a2640);
        HighGraphics.fillRect(g, rectX + 2, rectY + 2, rectW - 4, TITLE_H - 6, 0x34508a);
        if (titleIcon != null) {
            HighGraphics.drawImage(g, titleIcon, rectX + rectW / 2, rectY + TITLE_H / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        g.setFont(SimpleUtil.SMALL_FONT);
        // A body set by init(BoxDraw) is drawn instead of any text.
        if (content != null) {
            content.draw(g);
        } else if (text != null) {
            // Wrapping is done on the first draw after init and kept, as it depends only on text
            // and the box width.
            if (mt == null) {
                mt = MultiText.parse(text, SimpleUtil.SMALL_FONT, rectW - PAD * 2);
            }
            mt.draw(g, rectX + PAD, rectY + TITLE_H + 10, SimpleUtil.SMALL_FONT_HEIGHT + 4, textColor);
        }
        HighGraphics.clipGame(g);
        g.setFont(SimpleUtil.SMALL_FONT);
        for (int i = 0; i < (query ? 2 : 1); i++) {
            Rectangle r = button(i);
            boolean pressed = pressedBtn == i;
            // Held buttons are drawn in a lighter shade of their own colour.
            int color = i == 0 ? (pressed ? 0x8be09a : 0x2e8b45) : (pressed ? 0xf0a0a0 : 0xa83232);
            HighGraphics.fillRect(g, r.x, r.y, r.w, r.h, color);
            // OK on the green button, Cancel on the red one.
            String s = i == 0 ? Strings.getString(R.string.btn_sure) : Strings.getString(R.string.btn_cancel);
            HighGraphics.drawString(g, s, r.x + r.w / 2, r.y + (r.h - SimpleUtil.SMALL_FONT_HEIGHT) / 2,
                    Graphics.HCENTER | Graphics.TOP, 0xffffff);
        }
    }

    @Override
    public boolean pointerPressed(int x, int y) {
        // The body still gets the press even when it lands on a button.
        pressedBtn = buttonAt(x, y);
        if (content != null) {
            content.pointerPressed(x, y);
        }
        // MessageBox sets no pointerTarget, so the base only records and returns whether the press
        // is inside the frame.
        return super.pointerPressed(x, y);
    }

    @Override
    public void pointerReleased(int x, int y) {
        if (content != null) {
            content.pointerReleased(x, y);
        }
        // pressedBtn is cleared before closing so no button stays drawn as held; the release must
        // land on the button that was pressed.
        int btn = pressedBtn;
        pressedBtn = -1;
        if (btn >= 0 && buttonAt(x, y) == btn) {
            closeAndSend(new EventResult(query ? btn : 1));
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (content != null) {
            content.pointerDragged(x, y);
        }
    }

    @Override
    public void destroy() {
        // Closes the showing activity first, then frees the body and icon; nulling them means a
        // second destroy does nothing more.
        super.destroy();
        if (content != null) {
            content.destroy();
            content = null;
        }
        if (titleIcon != null) {
            titleIcon.recycle();
            titleIcon = null;
        }
    }

}
