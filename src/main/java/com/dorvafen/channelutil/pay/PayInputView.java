/*
 * Card-payment input panel that shows the pay type and amount from a PayData, two warning lines,
 * two numeric edit boxes and a confirm button. doing() creates both boxes on the same frame, more
 * than 200 ms after first seeing both null. draw frames each box only once it exists. Pressing the
 * confirm button sends EventResult(0, payData.getPayType()) to the listener set through
 * setIEventCallback, but only once the password box exists. The getters expose the boxes so their
 * contents can be read from outside.
 */
package com.dorvafen.channelutil.pay;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.game.square.edit.EditTextShow;
import com.evrabex.resource.Boxes;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.control.Control;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PayInputView extends Control implements IAbsoluteLayoutItem, IEventCallback {
    /**
     * Top-left corner of the frame image; the header texts are placed relative to it.
     */
    private int offx = 319;
    private int offy = 150;

    /**
     * Screen areas of the two edit boxes, 40 px apart vertically; draw also uses them to place
     * each box's frame.
     */
    private Rectangle rectAccount = new Rectangle( 366, 267, 230, 34 );
    private Rectangle rectAPass = new Rectangle( 366, 307, 230, 34 );

    public EditTextShow editTextAccount;
    public EditTextShow editTextPass;
    /**
     * Source of the pay type, amount and bonus amount drawn in the header, and of the pay type
     * sent on confirm.
     */
    PayData payData;
    private Boxes boxes;
    private Image pay_font;
    private Image pay_frame;
    /**
     * The two warning lines, drawn one per 20 px row starting at y 220.
     */
    private String[] str;
    private Image payInputBG;

    private Image btn;
    ButtonLayout btnLayout;

    /**
     * Built in the constructor: index 0 keeps only ASCII letters and digits, and index 1 caps the
     * length at 12.
     */
    private InputFilter[] accountFilters;
    private boolean showEdit;
    private long showTime;

    public PayInputView(PayData payData) {
        this.payData = payData;
        boxes = new Boxes();
        boxes.loadBoxImg26();
        pay_font = ImagesUtil.createImage(R.drawable.font_confirm_pay);
        pay_frame = ImagesUtil.createImage(R.drawable.pay_frame);
        str = new String[2];
        str[0] = "请务必选择与您充值卡一致的面值，若与选择";
        str[1] = "金额不对应可能会被吞卡，我们无法退还。";
        payInputBG = ImagesUtil.createImage(R.drawable.pay_inputbg);
        btn = ImagesUtil.createImage(R.drawable.btn_wave);
        btnLayout = new ButtonLayout(null, this);
        btnLayout.setIEventCallback(this);
        init();
        accountFilters = new InputFilter[2];
        accountFilters[1] = new InputFilter.LengthFilter(12);//玩家输入长度最大值
        // Keeps only the letter-and-digit runs of the inserted text and joins them, so pasting
        // "ab-12 c" yields "ab12c". Because a string is always returned, the insert is always
        // replaced by this filtered copy, and an insert with no such characters becomes empty.
        accountFilters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                Pattern p = Pattern.compile("[A-Za-z0-9]+");// 验证输入
                Matcher m = p.matcher(source);
                StringBuffer sb = new StringBuffer();
                while (m.find()) {
                    sb = sb.append(m.group());
                }
                return sb.toString();


            }
        };

    }

    /**
     * Adds the confirm button, 118x41 at 420,350, which drawLayoutItem paints.
     */
    public void init() {
        btnLayout.addItem( 420, 350, 118, 41 );
    }

    /**
     * Needs both boxes to exist, which holds only after doing() has created them.
     */
    public void resume() {
        editTextAccount.resume();
        editTextPass.resume();
    }
    /**
     * The setters can swap either box; draw and eventCallback then use whatever is stored here.
     */
    public EditTextShow getEditTextAccount() {
        return editTextAccount;
    }
    public void setEditTextAccount( EditTextShow editTextAccount ) {
        this.editTextAccount = editTextAccount;
    }

    public EditTextShow getEditTextPass() {
        return editTextPass;
    }
    public void setEditTextPass( EditTextShow editTextPass ) {
        this.editTextPass = editTextPass;
    }
    /**
     * Draws only the lower half of pay_frame at offx, offy; the type and amount lines sit 27 px
     * below that point.
     */
    @Override
    public void draw( Graphics g ) {

        HighGraphics.drawImage( g, pay_frame, offx, offy, 0, pay_frame.getHeight() / 2, pay_frame.getWidth(), pay_frame.getHeight() / 2 );

        g.setFont( SimpleUtil.SSMALL_FONT );
        HighGraphics.drawString( g, Strings.format(R.string.pay_tip8, payData.getPayType()), offx + 30, offy + 27, -1 );
        HighGraphics.drawString( g, Strings.format(R.string.pay_tip9, payData.getPayMomey()), offx + 150, offy + 27, -1 );

        g.setFont( SimpleUtil.SMALL_FONT );
        // The bonus line appears only for a non-zero getBackMomey. It sits 6 px below the amount
        // line and uses its own colour and SMALL_FONT.
        if (payData.getBackMomey() != 0) {
            HighGraphics.drawString( g, Strings.format(R.string.pay_tip10, payData.getBackMomey()), offx + 150, offy + 33, 0xffa801 );
        }

        g.setFont( SimpleUtil.SSMALL_FONT );

        for (int i = 0; i < str.length; i++) {
            HighGraphics.drawString( g, str[i], 328, 220 + i * 20, 0x38e3ff );
        }

        btnLayout.draw( g );


        // Each frame is a 16 px left cap, a tiled middle of 230 - 32 + 10 = 208 px, and a 16 px
        // right cap; for the account box the right cap starts at 366 + 16 + 208 = 590.
        if (editTextAccount != null) {
            HighGraphics.drawImage( g, payInputBG, rectAccount.x, rectAccount.y, 0, 0, 16, payInputBG.getHeight() );
            HighGraphics.drawFillImage( g, payInputBG
                    , rectAccount.x + 16
                    , rectAccount.y, rectAccount.w - 16 - 16 + 10, payInputBG.getHeight()
                    , 17, 0
                    , 15, payInputBG.getHeight() );

            HighGraphics.drawImage( g, payInputBG
                    , rectAccount.x + 16 + rectAccount.w - 16 - 16 + 10, rectAccount.y
                    , 33, 0, 16, payInputBG.getHeight() );
        }

        if (editTextPass != null) {
            HighGraphics.drawImage( g, payInputBG, rectAPass.x, rectAPass.y, 0, 0, 16, payInputBG.getHeight() );
            HighGraphics.drawFillImage( g, payInputBG
                    , rectAPass.x + 16
                    , rectAPass.y, rectAPass.w - 16 - 16 + 10, payInputBG.getHeight()
                    , 17, 0
                    , 15, payInputBG.getHeight() );

            HighGraphics.drawImage( g, payInputBG
                    , rectAPass.x + 16 + rectAPass.w - 16 - 16 + 10, rectAPass.y
                    , 33, 0, 16, payInputBG.getHeight() );
        }


    }

    /**
     * The delay starts only while both boxes are null, and both are then created on the same
     * frame; while either box is non-null, the delay does not start again.
     */
    @Override
    public void doing() {
        super.doing();
        if (!showEdit && editTextAccount == null && editTextPass == null) {
            showEdit = true;
            showTime = System.currentTimeMillis();
        }
        if (showEdit && System.currentTimeMillis() - showTime > 200) {
            showEdit = false;
            createEditAccount( "", rectAccount );
            createEditPass( "", rectAPass );

        }
    }


    /**
     * Both boxes get the same setup, numeric and single-line, and differ only in their hint
     * string: pay_tip11 here and pay_tip12 for the password box.
     */
    private void createEditAccount( String str, Rectangle rect ) {
        editTextAccount = new EditTextShow( str, rect, 0x48 );
        editTextAccount.setTextColor( -1 );
        editTextAccount.setInputType( InputType.TYPE_CLASS_NUMBER );
        editTextAccount.setBackGroundColor( 0 );
        editTextAccount.setSingleLine();
        editTextAccount.setHintStr( Strings.getString(R.string.pay_tip11), 0xff578fc2 );

    }

    private void createEditPass( String str, Rectangle rect ) {
        editTextPass = new EditTextShow( str, rect, 0x48 );
        editTextPass.setBackGroundColor( 0 );
        editTextPass.setTextColor( -1 );
        editTextPass.setSingleLine();
        editTextPass.setHintStr( Strings.getString(R.string.pay_tip12), 0xff578fc2 );
        editTextPass.setInputType( InputType.TYPE_CLASS_NUMBER );

    }

    /**
     * Recycles the images and destroys both boxes, nulling each field. After this, draw or a
     * second destroy would reach nulled fields.
     */
    @Override
    public void destroy() {
        super.destroy();

        pay_font.recycle();
        pay_font = null;
        pay_frame.recycle();
        pay_frame = null;

        if (editTextAccount != null) {
            editTextAccount.destroy();
            editTextAccount = null;
        }
        if (editTextPass != null) {
            editTextPass.destroy();
            editTextPass = null;
        }
        payInputBG.recycle();
        payInputBG = null;
        btn.recycle();
        btn = null;
        boxes.destroyBoxImg26();
        boxes = null;
    }

    /**
     * The button half is drawn from the item's top-left corner, not centred. The text half is
     * centred by hand: with w 118 and h 41 its offsets are (118 - textWidth) / 2 and (41 -
     * textHeight / 2) / 2, since one state is half the text image.
     */
    @Override
    public void drawLayoutItem( Graphics g, int index, int x, int y, int w, int h, boolean isPressed ) {
        HighGraphics.drawImage( g, btn, x, y, 0, isPressed ? btn.getHeight() / 2 : 0, w, btn.getHeight() / 2 );
        HighGraphics.drawImage( g, pay_font, x + (w - pay_font.getWidth()) / 2, y + (h - pay_font.getHeight() / 2) / 2, 0, isPressed ? pay_font.getHeight() / 2 : 0, w, pay_font.getHeight() / 2 );
    }

    @Override
    public void pointerDragged( int x, int y ) {
        super.pointerDragged( x, y );
        btnLayout.pointerDragged( x, y );
    }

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

    /**
     * Sets the inherited listener field that receives the confirm event.
     */
    public void setIEventCallback( IEventCallback eventCallback ) {
        this.eventCallback = eventCallback;
    }

    /**
     * Acts only on event 0 with value 0 from btnLayout; the result carries the pay type, not the
     * typed numbers.
     */
    @Override
    public void eventCallback( EventResult result, Object sender ) {
        if (sender == btnLayout) {
            if (result.event == 0) {
                switch (result.value) {
                    case 0:
                        // Until doing() has made the edit boxes, there is nothing to confirm.
                        if (eventCallback != null && editTextPass != null) {
                            eventCallback.eventCallback( new EventResult( 0, payData.getPayType() ), this );
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }
}
