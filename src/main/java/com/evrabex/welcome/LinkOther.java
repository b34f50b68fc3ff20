/*
 * Shows a popup with a linking tip for one of three cooperation types, with clickable text links
 * that ask RegLogin to open a web page. The type chooses the box height, the SDK name inserted
 * into the tip, the text and request code of the first link, and, for type 0 only, a help text and
 * two more links. The ButtonLayout draws its items through drawLayoutItem and reports clicks to
 * eventCallback. Every pointer release is also passed to the owner callback as event 1.
 */
package com.evrabex.welcome;

import com.evrabex.adapter.Debug;
import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.data.RegLogin;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.LoginHandler;
import com.evrabex.resource.Boxes;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.tool.text.MultiText;
import com.evrabex.window.control.popbox.PopBox;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class LinkOther extends PopBox implements IAbsoluteLayoutItem, IEventCallback {

    private ButtonLayout btnLayout;
    private Font font;
    private String[] links;
    private Boxes boxes;
    private LoginHandler loginHandler;

    /**
     * Cooperation type given to the constructor. Values 0, 1 and 2 have their own SDK name, link
     * text and request code.
     */
    private int type_cooperate;

    //multitext
    private MultiText mt, mtHelp;

    /**
     * Type 0 gets a 260-high box to fit the help text and the second row of links; every other
     * type gets 160.
     */
    public LinkOther(int type) {
        super();
        type_cooperate = type;
        switch (type_cooperate) {
        case 0:
            setBoxRectangle(220, 110, 360, 260);
            break;
        default:
            setBoxRectangle(220, 110, 360, 160);
            break;
        }
        // The layout covers the whole 800x480 screen. This popup both draws its items and receives
        // their clicks.
        btnLayout = new ButtonLayout(null, this);
        btnLayout.setDrawRect(0, 0, 800, 480);
        btnLayout.setIEventCallback(this);
        // The bold underlined small font marks link texts; drawLayoutItem switches back to
        // SMALL_FONT afterwards.
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_UNDERLINED,
                Font.SIZE_SMALL);
        loginHandler = ConnPool.getLoginHandler();

        boxes = new Boxes();
        boxes.loadBoxPop();
        // Indexes 0 to 4 are used: 0 to 2 are the per-type first links, and 3 and 4 are the extra
        // links for type 0.
        links = Strings.getStringArray(R.array.login_link_tip);
        init();
    }

    @Override
    public void doing() {
    }

    @Override
    public boolean pointerPressed(int x, int y) {
        // The buttons see the press first; the result of the base popup is returned.
        btnLayout.pointerPressed(x, y);
        return super.pointerPressed(x, y);
    }

    @Override
    public void pointerDragged(int x, int y) {
        btnLayout.pointerDragged(x, y);
    }

    @Override
    public void pointerReleased(int x, int y) {
        // The buttons handle the release first and may already have sent a link request. The owner
        // is then told with event 1 on every release, wherever it lands.
        btnLayout.pointerReleased(x, y);
        if (eventCallback != null) {
            eventCallback.eventCallback(new EventResult(1),
                    this);
        }
    }

    protected void init() {
        String[] sdkName = Strings.getStringArray(R.array.login_sdk_names);
        // Types other than 0, 1 and 2 insert an empty SDK name.
        String link = "";
        switch (type_cooperate) {
        case 0:
            link = sdkName[0];
            break;
        case 1:
            link = sdkName[1];
            break;
        case 2:
            link = sdkName[2];
            break;
        }

        mt = MultiText.parse(String.format(Strings.getString(R.string.login_link_tip_2), link),
                SimpleUtil.SMALL_FONT, rectW - 20);//需减去边距文字距离画布边缘宽度为10
        mtHelp = MultiText.parse(Strings.getString(R.string.login_link_tip_3),
                SimpleUtil.SMALL_FONT, rectW - 20);

        // Item 0 is the single link for every type. Type 0 adds items 1 and 2 side by side, 98
        // pixels lower and below the help text.
        btnLayout.addItem(rectX + 20, rectY + 108, 100,
                SimpleUtil.SMALL_FONT_HEIGHT);
        if (type_cooperate == 0) {
            btnLayout.addItem(rectX + 20, rectY + 206, 100,
                    SimpleUtil.SMALL_FONT_HEIGHT);
            btnLayout.addItem(rectX + 130, rectY + 206, 100,
                    SimpleUtil.SMALL_FONT_HEIGHT);
        }
    }

    @Override
    public void draw(Graphics g) {
        super.draw(g);

        boxes.draw(g, (byte) 42, rectX, rectY, rectW, rectH);
        HighGraphics.clipGame(g);
        // Text starts 20 pixels inside the box, which matches the rectW - 20 wrap width.
        mt.draw(g, rectX + 20, rectY + 20, SimpleUtil.SMALL_FONT_HEIGHT, 0);
        if (type_cooperate == 0) {
            HighGraphics.clipGame(g);
            mtHelp.draw(g, rectX + 20, rectY + 144, SimpleUtil.SMALL_FONT_HEIGHT, 0);
        }

        btnLayout.draw(g);
    }

    @Override
    public void destroy() {
        super.destroy();
        btnLayout.removeALl();
        boxes.destroyBoxPop();
        Debug.w("LinkOther destroy");
    }

    @Override
    public void drawLayoutItem(Graphics g, int index, int x, int y, int w,
            int h, boolean isPressed) {
        // Pressed items draw in red with a yellow shadow; others draw in light blue with a dark
        // blue shadow.
        int selected = 0xff0000;
        int selectedShadow = 0xffff00;
        g.setFont(font);
        switch (index) {
        // Item 0 shows the link that matches the type; an unknown type draws no text.
        case 0:
            switch (type_cooperate) {
            case 0:
                UIUtil.drawTraceString(g, links[0], -1, x, y,
                        !isPressed ? 0xd5ecfd : selected,
                        !isPressed ? 0x08447c : selectedShadow);
                g.setFont(SimpleUtil.SMALL_FONT);
                break;
            case 1:
                UIUtil.drawTraceString(g, links[1], -1, x, y,
                        !isPressed ? 0xd5ecfd : selected,
                        !isPressed ? 0x08447c : selectedShadow);
                g.setFont(SimpleUtil.SMALL_FONT);
                break;
            case 2:
                UIUtil.drawTraceString(g, links[2], -1, x, y,
                        !isPressed ? 0xd5ecfd : selected,
                        !isPressed ? 0x08447c : selectedShadow);
                g.setFont(SimpleUtil.SMALL_FONT);
                break;
            default:
                g.setFont(SimpleUtil.SMALL_FONT);
                break;
            }
            break;
        case 1:
            UIUtil.drawTraceString(g, links[3], -1, x, y,
                    !isPressed ? 0xd5ecfd : selected,
                    !isPressed ? 0x08447c : selectedShadow);
            break;
        case 2:
            UIUtil.drawTraceString(g, links[4], -1, x, y,
                    !isPressed ? 0xd5ecfd : selected,
                    !isPressed ? 0x08447c : selectedShadow);
            break;
        }
        // Restores the normal font so later drawing is not underlined.
        g.setFont(SimpleUtil.SMALL_FONT);
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        // Event 0 from the layout carries the clicked item index in value. Item 0 maps types 0, 1
        // and 2 to request codes 5, 1 and 2; items 1 and 2 map to codes 3 and 4.
        if (sender == btnLayout) {
            if (result.event == 0) {
                switch (result.value) {
                case 0:
                    switch (type_cooperate) {
                    case 0:
                        RegLogin.reqLinkWeb((byte) 5);
                        break;
                    case 1:
                        RegLogin.reqLinkWeb((byte) 1);
                        break;
                    case 2:
                        RegLogin.reqLinkWeb((byte) 2);
                        break;
                    }
                    break;
                case 1:
                    RegLogin.reqLinkWeb((byte) 3);
                    break;
                case 2:
                    RegLogin.reqLinkWeb((byte) 4);
                    break;
                }
            }
        }
    }

    @Override
    public void setIEventCallback(IEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }
}
