/*
 * Shows one role's details and turns its relation into action buttons, sending friend and
 * blacklist requests through the shared role handler. init rebuilds the button list from relation.
 * A button tap comes back through eventCallback, which either sends a request (clearing that
 * request's ready flag and remembering it in reqAction), opens chat or mail, or passes the close
 * on. doing must be polled each frame: it waits for the handler flag that matches reqAction, then
 * answered cancels the wait, shows the server's text, moves to the new relation and rebuilds the
 * buttons. destroy releases both images.
 */
package com.evrabex.game.square.community;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.data.citysuqare.RDetData;
import com.evrabex.data.role.HeroData;
import com.evrabex.game.square.mail.MWriteView;
import com.evrabex.game.user.chat.ChatRoom;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.resource.Boxes;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.resource.show.RoleShow;
import com.evrabex.tool.HighGraphics;
import com.evrabex.window.Activity;
import com.evrabex.window.MessageManager;
import com.evrabex.window.WaitingShow;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.umpay.demo.R;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Detail panel of one role: its figure, name, level, gender and location, and the actions its
 * relation allows. An answered action sends EventResult(0, the CInfoView state whose list it
 * changed); the close button sends EventResult(1).
 */
public class CRoleEShow implements IAbsoluteLayoutItem, IEventCallback {
    /**
     * The action codes double as indexes into actionNames, so their order must match the
     * community_actions array.
     */
    private static final byte ACT_FRIEND = 0;
    private static final byte ACT_UNFRIEND = 1;
    private static final byte ACT_BLACK = 2;
    private static final byte ACT_UNBLACK = 3;
    private static final byte ACT_CHAT = 4;
    private static final byte ACT_MAIL = 5;
    private static final byte ACT_CLOSE = 6;
    /**
     * The panel size in pixels; the buttons are placed relative to its bottom edge.
     */
    private static final int WIDTH = 405;
    private static final int HEIGHT = 372;

    private Image c_role_btn = ImagesUtil.createImage(R.drawable.c_role_btn);
    private Image c_sex = ImagesUtil.createImage(R.drawable.c_sex);

    private int x;
    private int y;
    private RDetData data;
    /**
     * One of CRelation's values, set by the constructor and afterwards changed only by answered.
     */
    private byte relation;
    private Activity activity;
    private boolean online;
    private IEventCallback eventCallback;
    private RoleHandler roleHandler;
    private RoleShow roleShow;
    private Boxes boxes;
    private ButtonLayout btnLayout;
    /**
     * Action codes in button order: layout item id i shows and triggers actions.get(i).
     */
    private ArrayList<Byte> actions;
    private String[] actionNames;
    // the action whose answer is awaited, -1 for none
    private byte reqAction = -1;

    public CRoleEShow(int x, int y, RDetData data, byte relation, Activity activity) {
        this.x = x;
        this.y = y;
        this.data = data;
        this.relation = relation;
        this.activity = activity;
        roleHandler = ConnPool.getRoleHandler();
        boxes = new Boxes();
        btnLayout = new ButtonLayout(null, this);
        btnLayout.setIEventCallback(this);
        actions = new ArrayList<Byte>();
        actionNames = Strings.getStringArray(R.array.community_actions);
        // A null data gives an empty panel: only the frame is drawn and init adds no buttons, not
        // even close.
        if (data != null) {
            roleShow = new RoleShow(data.gender, data.equip);
            roleShow.initEquipShow(0, 0);
        }
    }

    /**
     * Lays out the buttons for the current relation; online adds private chat. One's own role
     * gets no actions, and the panel inside CInfoView no close button (CInfoView ignores it).
     */
    public void init(boolean online) {
        this.online = online;
        // Cleared first so that a repeat call, such as the one after an answer, does not add
        // buttons twice.
        btnLayout.removeALl();
        actions.clear();
        if (data == null) {
            return;
        }
        if (data.id != HeroData.getInstance().id) {
            // A blacklisted role offers only removal from the blacklist; any other role offers
            // friend or unfriend, blacklist and, for friends only, mail.
            if (relation == CRelation.REL_BLACKLIST) {
                actions.add(ACT_UNBLACK);
            } else {
                actions.add(relation == CRelation.REL_FRIENDS ? ACT_UNFRIEND : ACT_FRIEND);
                actions.add(ACT_BLACK);
                if (relation == CRelation.REL_FRIENDS) {
                    actions.add(ACT_MAIL);
                }
            }
            if (online) {
                actions.add(ACT_CHAT);
            }
        }
        if (!(activity instanceof CInfoView)) {
            actions.add(ACT_CLOSE);
        }
        // Two rows of up to three buttons at the foot of the panel.
        for (int i = 0; i < actions.size(); i++) {
            // Item i goes to column i%3 and row i/3, 125 and 52 pixels apart; for example, an
            // online friend outside CInfoView has five actions, which puts chat and close in the
            // second row. The height is half the image, whose two halves are the normal and
            // pressed faces.
            btnLayout.addItem(x + 20 + i % 3 * 125, y + HEIGHT - 112 + i / 3 * 52, c_role_btn.getWidth(),
                    c_role_btn.getHeight() / 2);
        }
    }

    public void setEventCallback(IEventCallback cb) {
        eventCallback = cb;
    }

    public void doing() {
        // Only the flag of the request held in reqAction is read; the flags of other actions are
        // left untouched.
        if (reqAction == ACT_FRIEND && roleHandler.makeFriendsEnable) {
            roleHandler.makeFriendsEnable = false;
            answered(roleHandler.makeFriendsString, CRelation.REL_FRIENDS, CInfoView.STATE_FRIENDS);
        } else if (reqAction == ACT_UNFRIEND && roleHandler.removeFriendEnable) {
            roleHandler.removeFriendEnable = false;
            answered(roleHandler.removeFriendString, CRelation.REL_ORDENARY, CInfoView.STATE_FRIENDS);
        } else if (reqAction == ACT_BLACK && roleHandler.addToBlackEnable) {
            roleHandler.addToBlackEnable = false;
            // A blacklisted friend leaves the friends list.
            answered(roleHandler.addToBlackString, CRelation.REL_BLACKLIST,
                    relation == CRelation.REL_FRIENDS ? CInfoView.STATE_FRIENDS : CInfoView.STATE_BLACK);
        } else if (reqAction == ACT_UNBLACK && roleHandler.removeBlackEnable) {
            roleHandler.removeBlackEnable = false;
            answered(roleHandler.removeBlackString, CRelation.REL_ORDENARY, CInfoView.STATE_BLACK);
        }
    }

    /**
     * The buttons are rebuilt before the listener is told, so a listener that reads or redraws the
     * panel sees the new relation.
     */
    private void answered(String text, byte rel, byte state) {
        WaitingShow.cancel();
        reqAction = -1;
        MessageManager.getInstance().addMessageItem(new MessageItem(text));
        relation = rel;
        init(online);
        if (eventCallback != null) {
            eventCallback.eventCallback(new EventResult(0, state), this);
        }
    }

    public void draw(Graphics g) {
        boxes.draw(g, (byte) 42, x, y, WIDTH, HEIGHT);
        if (data == null) {
            return;
        }
        // The figure, then the name, level, sex icon and location to its right, all at fixed
        // offsets from x and y.
        roleShow.draw(g, x + 105, y + 30, data.level);
        HighGraphics.drawString(g, data.name, x + 215, y + 40, 0xffff00);
        ImagesUtil.drawRoleLevel(g, data.level, x + 235, y + 85);
        // c_sex: the left half for male, the right half for female
        HighGraphics.drawImage(g, c_sex, x + 290, y + 85, data.gender == 1 ? c_sex.getWidth() / 2 : 0, 0,
                c_sex.getWidth() / 2, c_sex.getHeight(), Graphics.VCENTER);
        HighGraphics.drawString(g, Strings.format(R.string.community_location, data.location), x + 215, y + 115,
                0xffffff);
        btnLayout.draw(g);
    }

    @Override
    public void drawLayoutItem(Graphics g, int id, int bx, int by, int w, int h, boolean isPressed) {
        HighGraphics.drawImage(g, c_role_btn, bx, by, 0, isPressed ? h : 0, w, h);
        HighGraphics.drawString(g, actionNames[actions.get(id)], bx + w / 2, by + h / 2, Graphics.HCENTER | Graphics.VCENTER, 0xffffff);
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        // Events other than 0 from the button layout are ignored.
        if (result.event != 0) {
            return;
        }
        // result.value is the button's layout index, which is mapped back to its action code here.
        byte action = actions.get(result.value);
        switch (action) {
            case ACT_FRIEND:
                // Each request clears its flag before sending, so doing waits for this request's
                // answer and not an earlier one.
                roleHandler.makeFriendsEnable = false;
                roleHandler.reqMakeFriends(data.id);
                break;
            case ACT_UNFRIEND:
                roleHandler.removeFriendEnable = false;
                roleHandler.reqRemoveFriend(data.id);
                break;
            case ACT_BLACK:
                roleHandler.addToBlackEnable = false;
                roleHandler.reqAddToBlack(data.id);
                break;
            case ACT_UNBLACK:
                roleHandler.removeBlackEnable = false;
                roleHandler.reqRemoveBlack(data.id);
                break;
            case ACT_CHAT:
                // Chat and mail open a new screen at once and need no server answer, so they
                // return before reqAction is set and no waiting indicator is shown.
                hideEdit();
                activity.show(new ChatRoom(data.name));
                return;
            case ACT_MAIL:
                hideEdit();
                activity.show(new MWriteView(data.name, ""));
                return;
            // Only ACT_CLOSE reaches here, because every other code that init adds has its own
            // case.
            default:
                if (eventCallback != null) {
                    eventCallback.eventCallback(new EventResult(1), this);
                }
                return;
        }
        // Reached only by the four server requests; doing reads this to know which flag to wait
        // for.
        reqAction = action;
        WaitingShow.show();
    }

    /** CInfoView's search box lies over the game view; it goes while another screen covers it. */
    private void hideEdit() {
        if (activity instanceof CInfoView) {
            ((CInfoView) activity).destroyEdit();
        }
    }

    /**
     * Input goes only to the buttons; presses elsewhere on the panel do nothing here.
     */
    public void pointerPressed(int x, int y) {
        btnLayout.pointerPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        btnLayout.pointerReleased(x, y);
    }

    public void pointerDragged(int x, int y) {
        btnLayout.pointerDragged(x, y);
    }

    /** Back from chat or mail: CInfoView's search box comes again. */
    public void resume() {
        if (activity instanceof CInfoView) {
            ((CInfoView) activity).reCreateEdit();
        }
    }

    /**
     * Recycles both images and sets them to null, so draw and init must not run after this; data
     * and the handler are kept.
     */
    public void destroy() {
        c_role_btn.recycle();
        c_role_btn = null;
        c_sex.recycle();
        c_sex = null;
        btnLayout.removeALl();
        if (roleShow != null) {
            roleShow.destroy();
            roleShow = null;
        }
    }

}
