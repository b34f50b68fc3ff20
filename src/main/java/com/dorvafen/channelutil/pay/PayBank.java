/*
 * Amount-entry panel for a payment that shows a tip, the typed amount and a confirm button, and
 * reports a valid amount to the listener set through setIEventCallback. The constructor does not
 * make the numeric edit box. doing() creates it on a frame more than 200 ms after first finding it
 * null, so draw and the button handler both check for null. Pressing the button parses the input.
 * An amount from 1 to maxMoney goes out as EventResult(0, money), and anything else queues a tip
 * message. destroy releases the edit box and every image.
 */
package com.dorvafen.channelutil.pay;

import android.text.InputType;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.game.square.edit.EditTextShow;
import com.evrabex.resource.Boxes;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.MessageManager;
import com.evrabex.window.control.Control;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PayBank extends Control implements IEventCallback, IAbsoluteLayoutItem {

    /**
     * Inclusive upper bound for an accepted amount; also the number filled into the pay_tip3
     * message when the bound is broken.
     */
    private int maxMoney = 50000;
    private String str = Strings.getString(R.string.pay_tip1);

    /**
     * Screen area of the amount edit box, also used to place its framed background in draw.
     */
    private Rectangle rectAccount = new Rectangle(375, 240, 230, 34);

    public EditTextShow editTextAccount;

    /**
     * Sprite with two stacked states: drawLayoutItem uses the top half normally and the bottom
     * half while pressed.
     */
    private Image btn = ImagesUtil.createImage(R.drawable.btn_wave);
    private ButtonLayout btnLayout = new ButtonLayout(null, this);

    /**
     * showEdit and showTime work as a pair in doing(): showEdit marks that the box is due, and
     * showTime records when the wait began.
     */
    private boolean showEdit;
    private long showTime;
    private Boxes boxes;
    private Image payInputBG;

    private Image payBankFont;
    private Image imgBtnTexts;

    /**
     * Registers this panel as the button layout's listener so presses come back to eventCallback,
     * loads the images, then adds the button through init.
     */
    public PayBank() {
        btnLayout.setIEventCallback(this);
        payInputBG = ImagesUtil.createImage(R.drawable.pay_inputbg);

        payBankFont = ImagesUtil.createImage(R.drawable.pay_bankfont);
        imgBtnTexts = ImagesUtil.createImage(R.drawable.font_confirm_pay);
        boxes = new Boxes();
        boxes.loadBoxImg26();
        init();
    }

    /**
     * Adds the confirm button's bounds, 120x42 at 424,330; btnLayout.draw paints it through
     * drawLayoutItem.
     */
    public void init() {
        btnLayout.addItem(424, 330, 120, 42);
    }

    /**
     * Draws the half of the button sprite and of the text sprite that matches the press state,
     * both centred on the item; for the item at 424,330 sized 120x42 the centre is 484,351.
     */
    @Override
    public void drawLayoutItem( Graphics g, int index, int x, int y, int w, int h, boolean isPressed ) {
        HighGraphics.drawImage( g, btn, x + (w / 2), y + (h / 2), 0, isPressed ? btn.getHeight() / 2 : 0, w, btn.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER );
        HighGraphics.drawImage( g, imgBtnTexts, x + (w / 2), y + (h / 2), 0, isPressed ? imgBtnTexts.getHeight() / 2 : 0,
                imgBtnTexts.getWidth(), imgBtnTexts.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER
        );
    }

    /**
     * Needs doing() to have created the edit box first; before that editTextAccount is null.
     */
    public void resume() {
        editTextAccount.resume();
    }


    /**
     * Sets the inherited listener field that receives the accepted amount.
     */
    public void setIEventCallback( IEventCallback eventCallback ) {
        this.eventCallback = eventCallback;
    }

    /**
     * Acts only on event 0 with value 0 from btnLayout; every other event or sender is ignored.
     */
    @Override
    public void eventCallback( EventResult result, Object sender ) {
        if (sender == btnLayout) {
            if (result.event == 0) {
                switch (result.value) {
                    case 0:
                        // An empty field, or one not made yet, shows pay_tip2 and never reaches parseInt.
                        if (editTextAccount == null || editTextAccount.getInputStr().equals("")) {
                            MessageManager.getInstance().addMessageItem( new MessageItem( Strings.getString(R.string.pay_tip2)) );
                        } else {

                            // Example: input 100 lies within 1..50000 and is passed on as
                            // EventResult(0, 100); input 0 or 60000 instead shows pay_tip3 with
                            // 50000 filled in.
                            int money = Integer.parseInt( editTextAccount.getInputStr() );
                            if (money <= maxMoney && money >= 1) {
                                // With no listener set, a valid amount is dropped without any
                                // message.
                                if (eventCallback != null) {
                                    eventCallback.eventCallback( new EventResult( 0, money ), this );
                                }
                            } else {
                                MessageManager.getInstance()
                                        .addMessageItem( new MessageItem( Strings.format(R.string.pay_tip3, maxMoney) ) );
                            }

                        }

                        break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    public void draw( Graphics g ) {
        // Fixed layout: heading image, tip line, then the amount line built from pay_tip4.
        HighGraphics.drawImage( g, payBankFont, 400, 166 );
        g.setFont( SimpleUtil.SSMALL_FONT );
        HighGraphics.drawString( g, str, 340, 205, 0x3cdcf2 );

        // All three branches format pay_tip4; only a non-empty input fills it with the typed text,
        // otherwise it gets an empty string.
        if (editTextAccount != null) {
            if (!editTextAccount.getInputStr().equals("")) {
                HighGraphics.drawString( g, Strings.format(R.string.pay_tip4, editTextAccount.getInputStr())
                        , 437, 280, 0xf5da35 );
            } else {
                HighGraphics.drawString( g, Strings.format(R.string.pay_tip4, "")
                        , 437, 280, 0xf5da35 );
            }
        } else {

            HighGraphics.drawString( g, Strings.format(R.string.pay_tip4, "")
                    , 437, 280, 0xf5da35 );
        }

        // The button is drawn in SMALL_FONT, while the text lines above use SSMALL_FONT.
        g.setFont( SimpleUtil.SMALL_FONT );
        btnLayout.draw( g );

        // The frame is a 16 px left cap, a middle tiled from the 15 px strip at x 17, and a 16 px
        // right cap taken from x 33. With w 230 the middle is 230 - 32 + 10 = 208 px, so the right
        // cap starts at 375 + 16 + 208 = 599.
        if (editTextAccount != null) {

            HighGraphics.drawImage( g, payInputBG, rectAccount.x, rectAccount.y, 0, 0, 16, payInputBG.getHeight() );
            HighGraphics.drawFillImage( g, payInputBG, rectAccount.x + 16, rectAccount.y
                            , rectAccount.w - 16 - 16 + 10, payInputBG.getHeight()
                    , 17, 0
                    , 15, payInputBG.getHeight() );
            HighGraphics.drawImage( g, payInputBG, rectAccount.x + 16 + rectAccount.w - 16 - 16 + 10, rectAccount.y, 33, 0, 16, payInputBG.getHeight() );
        }

    }


    /**
     * Two-step delay: the first frame with no edit box records the time, and a later frame after
     * more than 200 ms creates the box. Once it exists, neither branch runs again.
     */
    @Override
    public void doing() {
        super.doing();
        if (!showEdit && editTextAccount == null) {
            showEdit = true;
            showTime = System.currentTimeMillis();
        }
        if (showEdit && System.currentTimeMillis() - showTime > 200) {
            showEdit = false;
            createEditAccount( "", rectAccount );

        }
    }

    /**
     * Numeric, single-line edit box over rect that starts with str and carries the pay_tip5 hint;
     * the 6 is passed through as given.
     */
    private void createEditAccount( String str, Rectangle rect ) {
        editTextAccount = new EditTextShow( str, rect, 6 );
        editTextAccount.setBackGroundColor( 0 );
        editTextAccount.setInputType( InputType.TYPE_CLASS_NUMBER );
        editTextAccount.setTextColor( -1 );
        editTextAccount.setSingleLine();
        editTextAccount.setHintStr( Strings.getString(R.string.pay_tip5), 0xff578fc2 );
    }

    /**
     * Releases the edit box, the box images, the button items and all four images, nulling each
     * field. After this the panel must not be drawn or destroyed again.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (editTextAccount != null) {
            editTextAccount.destroy();
            editTextAccount = null;
        }
        boxes.destroyBoxImg26();
        boxes = null;
        btnLayout.removeALl();
        payInputBG.recycle();
        payInputBG = null;

        btn.recycle();
        btn = null;

        payBankFont.recycle();
        payBankFont = null;

        imgBtnTexts.recycle();
        imgBtnTexts = null;
    }

    @Override
    public void pointerDragged( int x, int y ) {
        super.pointerDragged( x, y );
        btnLayout.pointerDragged( x, y );
    }

    /**
     * The base class sees the press first, then the button layout; the value returned comes from a
     * second base-class call.
     */
    @Override
    public boolean pointerPressed( int x, int y ) {
        super.pointerPressed( x, y );
        btnLayout.pointerPressed( x, y );
        return super.pointerPressed( x, y );
    }

    @Override
    public void pointerReleased( int x, int y ) {
        super.pointerReleased( x, y );
        btnLayout.pointerReleased( x, y );
    }
}
