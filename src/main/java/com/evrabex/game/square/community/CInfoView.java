/*
 * Builds a full-screen community view with a left column of five tabs, a list panel (CCListShow)
 * for the chosen tab and a role panel (CRoleEShow) at x 382. Picking a person in the list calls
 * reqDetailInfo. doing() then polls RoleHandler until the details arrive and asks CRelation for
 * the relationship. CRelation's callback rebuilds the role panel with those details. init() must
 * run after the constructor, since it fills stateList and adds the tab items that eventCallback
 * indexes into. While SelfRoleInfoDetail.isUploading is set, all touch input is dropped and paint
 * draws the upload indicator on top.
 */
package com.evrabex.game.square.community;

import com.evrabex.adapter.Debug;
import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.data.role.HeroData;
import com.evrabex.game.user.ActivityBg;
import com.evrabex.game.user.item.avatar.SelfRoleInfoDetail;
import com.evrabex.game.user.show.MenuShow;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.region.Region;
import com.evrabex.resource.Boxes;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Numbers;
import com.evrabex.resource.Strings;
import com.evrabex.resource.animi.AnimiModules;
import com.evrabex.tool.EditTextChangeCheck;
import com.evrabex.tool.HighGraphics;
import com.evrabex.window.Activity;
import com.evrabex.window.MessageManager;
import com.evrabex.window.WaitingShow;
import com.evrabex.window.control.MessageItem;
import com.evrabex.window.control.specialdraw.UploadPicDraw;
import com.evrabex.window.layout.ButtonLayout;
import com.evrabex.window.layout.IAbsoluteLayoutItem;
import com.evrabex.window.layout.TabChange;
import com.umpay.demo.R;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Serves as the event callback for every child control and as the item drawer for the back-button
 * layout, while baseItem draws the tabs.
 */
public class CInfoView extends Activity implements IEventCallback, IAbsoluteLayoutItem {
    /**
     * Static flag that other code can read: true from construction until destroy() runs.
     */
    public static boolean isOpen;
    /**
     * These values are what currentState holds, not tab indices; the tab order comes from the
     * order of stateList.add calls in init().
     */
    public static final byte STATE_ONLINE = 1;
    public static final byte STATE_FRIENDS = 2;
    public static final byte STATE_BLACK = 3;
    public static final byte STATE_SOCIATY = 4;
    public static final byte STATE_NEARBY = 5;
    /**
     * Draws each tab button for tabChange, which was built with this as its item drawer.
     */
    private IAbsoluteLayoutItem baseItem = new IAbsoluteLayoutItem() {
        @Override
        public void drawLayoutItem(Graphics g, int index, int x, int y, int width, int height, boolean isPressed) {
            // btn_bg2_09 holds two frames side by side, and each tab is half its width. A pressed
            // tab takes the left half (source x 0) and a released one the right half (source x
            // width).
            HighGraphics.drawImageRotate(g, btn_bg2_09, x, y, width, height, isPressed ? 0 : width, 0, 2);
            // index is the tab index. Even modules are pressed frames and odd ones released. Tab
            // 0 uses modules 0 and 1, tab 1 is taken from the halves of c_text4, and tabs 2 to 4
            // use (index - 1) * 2, so tab 4 uses modules 6 and 7.
            if (index == 0) {
                // The label is centred on the button and lifted 4 pixels above the true middle;
                // the other two branches use the same offset.
                tabText.drawModule(g, x + width / 2, y + height / 2 - 4, (isPressed ? index * 2
                        : index * 2 + 1), Graphics.HCENTER | Graphics.VCENTER);
            } else if (index == 1) {
                // Unlike the module labels, c_text4 puts its pressed frame in the right half, at
                // source x getWidth() / 2.
                HighGraphics.drawImage(g, c_text4, x + width / 2, y + height / 2 - 4,
                        (isPressed ? c_text4.getWidth() / 2 : 0), 0, c_text4.getWidth() / 2, c_text4.getHeight(),
                        Graphics.HCENTER | Graphics.VCENTER);
            } else {
                tabText.drawModule(g, x + width / 2, y + height / 2 - 4,
                        (isPressed ? (index - 1) * 2 : (index - 1) * 2 + 1),
                        Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    };
    private Image as_back_btn = ImagesUtil.createImage(R.drawable.as_back_btn);
    private Image btn_bg2_09 = ImagesUtil.createImage(R.drawable.btn_bg2_09);
    private Image c_text1 = ImagesUtil.createImage(R.drawable.c_text1);
    private Image c_text5 = ImagesUtil.createImage(R.drawable.c_text5);
    private Image c_text4 = ImagesUtil.createImage(R.drawable.c_text4);
    private Image c_bg2 = ImagesUtil.createImage(R.drawable.c_bg2);
    private Image c_bg3 = ImagesUtil.createImage(R.drawable.c_bg3);

    /**
     * Has no items until init() adds one per entry in stateList.
     */
    private TabChange tabChange = new TabChange(null, baseItem);
    private ButtonLayout btnLayout;
    private MenuShow menuShow;
    private ActivityBg activityBg;
    private RoleHandler roleHandler;
    /**
     * Holds a STATE_ value. Its tab index is stateList.indexOf(currentState).
     */
    private byte currentState;
    private CCListShow ccListShow;
    private CRoleEShow cRoleEShow;
    private AnimiModules tabText;
    private Boxes boxes;
    /**
     * Maps tab index to state: 0 online, 1 nearby, 2 friends, 3 sociaty, 4 black, as filled in
     * init().
     */
    private ArrayList<Byte> stateList;

    private UploadPicDraw uploadDraw;

    /**
     * Every child is laid out in an 800 by 480 area. The role panel starts empty (null data,
     * relation 0) until a person is picked.
     */
    public CInfoView(byte state) {
        tabChange.setDrawRect(0, 0, 800, 480);
        tabChange.setIEventCallback(this);
        btnLayout = new ButtonLayout(null, this);
        btnLayout.setDrawRect(0, 0, 800, 480);
        btnLayout.setIEventCallback(this);
        menuShow = new MenuShow(this, 0, 480);
        activityBg = new ActivityBg();
        roleHandler = ConnPool.getRoleHandler();
        currentState = state;
        ccListShow = new CCListShow(currentState);
        ccListShow.setEventCallback(this);
        cRoleEShow = new CRoleEShow(382, 40, null, (byte) 0, this);
        cRoleEShow.init(false);
        cRoleEShow.setEventCallback(this);

        tabText = new AnimiModules();
        tabText.img = c_text1;
        // The label sheet differs by region, so each branch gives eight module rectangles in
        // c_text1, one pressed/released pair per module-drawn tab, indexed as baseItem expects.
        if (Region.isEn()) {
            tabText.setModule(new short[][] { { 0, 0, 64, 39 }, { 60, 0, 64, 39 }, { 0, 40, 64, 39 },
                    { 60, 40, 64, 39 }, { 0, 80, 64, 39 }, { 60, 80, 64, 39 }, { 0, 118, 64, 41 }, { 60, 118, 64, 41 } });
        } else {
            tabText.setModule(new short[][] { { 0, 0, 50, 38 }, { 50, 0, 50, 38 }, { 0, 39, 50, 40 },
                    { 50, 39, 50, 40 }, { 0, 124, 50, 39 }, { 50, 124, 50, 39 }, { 0, 79, 50, 45 }, { 50, 79, 50, 45 } });
        }
        // Paired with destroyBoxPop() in destroy().
        boxes = new Boxes();
        boxes.loadBoxPop();

        Numbers.loadImgRoleLevel();
        stateList = new ArrayList<Byte>();
        uploadDraw = new UploadPicDraw();
        isOpen = true;
    }

    /**
     * Clears the ready flag before sending, so doing() only reacts to this reply. The waiting
     * indicator stays up until doing() sees the flag and cancels it.
     */
    private void reqDetailInfo(int roleId) {
        roleHandler.friendsDetailEnable = false;
        roleHandler.reqFriendsDetail(roleId);
        WaitingShow.show();
    }

    @Override
    public void pointerPressed(int x, int y) {
    	// During an upload every child is skipped, so no touch reaches the view; the same guard
    	// appears in pointerDragged and pointerReleased.
    	if(!SelfRoleInfoDetail.isUploading){
	        tabChange.pointerPressed(x, y);
	        menuShow.pointerPressed(x, y);
	        ccListShow.pointerPressed(x, y);
	        btnLayout.pointerPressed(x, y);
	        cRoleEShow.pointerPressed(x, y);
    	}
    }

    @Override
    public void pointerDragged(int x, int y) {
    	if(!SelfRoleInfoDetail.isUploading){
	        tabChange.pointerDragged(x, y);
	        menuShow.pointerDragged(x, y);
	        ccListShow.pointerDragged(x, y);
	        btnLayout.pointerDragged(x, y);
	        cRoleEShow.pointerDragged(x, y);
    	}
    }

    @Override
    public void pointerReleased(int x, int y) {
    	if(!SelfRoleInfoDetail.isUploading){
	        tabChange.pointerReleased(x, y);
	        menuShow.pointerReleased(x, y);
	        ccListShow.pointerReleased(x, y);
	        btnLayout.pointerReleased(x, y);
	        cRoleEShow.pointerReleased(x, y);
    	}
    }

    @Override
    public void doing() {
        tabChange.doing();
        menuShow.doing();
        ccListShow.doing();
        cRoleEShow.doing();
        // friendsDetailEnable is set when the detail reply arrives. Option 0 means success and
        // option 1 carries an error text to show.
        if (roleHandler.friendsDetailEnable) {
            WaitingShow.cancel();
            roleHandler.friendsDetailEnable = false;
            if (roleHandler.friendsDetailOption == 0) {
                if (roleHandler.rDetData != null) {
                    // Only starts the relation request; the role panel is built later, in
                    // eventCallback, when CRelation reports back.
                    CRelation.getInstance().reqRelation(roleHandler.rDetData.id);
                    CRelation.getInstance().setIEventCallback(this);
                }
            } else if (roleHandler.friendsDetailOption == 1) {
                MessageManager.getInstance().addMessageItem(new MessageItem(roleHandler.friendsDetailError));
            }
        }
        // CRelation only delivers its callback from doing(), so it must be polled every frame
        // while this view waits for a relation.
        CRelation.getInstance().doing();
        EditTextChangeCheck.getInstance().checkChange();
    }

    @Override
    public void init() {
        // The order of these adds sets the tab order, and both eventCallback and paint depend on
        // it.
        stateList.add(STATE_ONLINE);
        stateList.add(STATE_NEARBY);
        stateList.add(STATE_FRIENDS);
        stateList.add(STATE_SOCIATY);
        stateList.add(STATE_BLACK);
        for (int i = 0; i < stateList.size(); i++) {
            // Tab i sits at x 20, y 60 + i * 60, so tab 2 is at y 180. Its width is half of
            // btn_bg2_09 because the image holds two frames.
            tabChange.addItem(20, 60 + i * 60, btn_bg2_09.getWidth() / 2, btn_bg2_09.getHeight());
        }
        // The back button is half of as_back_btn wide, so its right edge sits on the 800-pixel
        // screen edge.
        btnLayout.addItem(800 - as_back_btn.getWidth() / 2, 0, as_back_btn.getWidth() / 2, as_back_btn.getHeight());
    }

    @Override
    public void paint(Graphics g) {
        // The order here sets the layering: the selected-tab highlight goes over the tab column,
        // and the upload overlay is painted last so it covers everything.
        activityBg.draw(g);
        HighGraphics.drawImage(g, c_text5, 16, 12);
        boxes.draw(g, (byte) 42, 13, 56, 372, 359);
        // Builds a bar from three pieces. The 11-pixel left piece at x 90 ends at 101, a fill 182
        // pixels wide runs from 101 to 283, and the right piece starts at 283.
        HighGraphics.drawImage(g, c_bg2, 90, 377, 1, 2, 11, 26);
        HighGraphics.drawFillImage(g, c_bg2, 101, 377, 182, 26, 13, 2, 13, 26);
        HighGraphics.drawImage(g, c_bg2, 283, 377, 27, 2, 11, 26);
        HighGraphics.drawImage(g, c_bg3, 95, 375);
        tabChange.draw(g);
        ccListShow.draw(g);
        // Redraws the selected tab in its pressed frame (source x 0) with the matching pressed
        // label, so the current tab stays highlighted when not touched.
        HighGraphics.drawImageRotate(g, btn_bg2_09, 20, 60 + tabChange.getSelectedID() * 60, btn_bg2_09.getWidth() / 2,
                btn_bg2_09.getHeight(), 0, 0, 2);
        if (tabChange.getSelectedID() == 0) {
            tabText.drawModule(g, 20 + btn_bg2_09.getWidth() / 2 / 2, 60 + tabChange.getSelectedID() * 60
                    + btn_bg2_09.getHeight() / 2 - 4, tabChange.getSelectedID() * 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (tabChange.getSelectedID() == 1) {
            HighGraphics.drawImage(g, c_text4, 20 + btn_bg2_09.getWidth() / 2 / 2, 60 + tabChange.getSelectedID() * 60
                    + btn_bg2_09.getHeight() / 2 - 4, c_text4.getWidth() / 2, 0, c_text4.getWidth() / 2,
                    c_text4.getHeight(), Graphics.HCENTER | Graphics.VCENTER);
        } else {
            tabText.drawModule(g, 20 + btn_bg2_09.getWidth() / 2 / 2, 60 + tabChange.getSelectedID() * 60
                    + btn_bg2_09.getHeight() / 2 - 4, (tabChange.getSelectedID() - 1) * 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        cRoleEShow.draw(g);
        btnLayout.draw(g);
        menuShow.draw(g);
        if(SelfRoleInfoDetail.isUploading){
        	uploadDraw.drawUploading(g);
        }
    }

    @Override
    public void destroy() {
        // Every image is recycled and nulled, so paint() must not run again on this instance after
        // destroy().
        super.destroy();
        as_back_btn.recycle();
        as_back_btn = null;
        btn_bg2_09.recycle();
        btn_bg2_09 = null;
        c_text1.recycle();
        c_text1 = null;
        c_text5.recycle();
        c_text5 = null;
        c_text4.recycle();
        c_text4 = null;
        c_bg2.recycle();
        c_bg2 = null;
        c_bg3.recycle();
        c_bg3 = null;

        menuShow.destroy();
        ccListShow.destroy();
        cRoleEShow.destroy();
        activityBg.destroy();
        tabChange.removeALl();
        btnLayout.removeALl();
        boxes.destroyBoxPop();
        uploadDraw.destroy();
        isOpen = false;
        Debug.w("CInfoView destroy");
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        // For tabChange, result.value is the tapped tab index, turned into a state through
        // stateList.
        if (sender.equals(tabChange)) {
            if (result.event == 0) {
                if (currentState != stateList.get(result.value)) {
                    // The nearby tab needs HeroData's lbsOpen. Without it a tip is shown and the
                    // selection goes back to the current state's tab, e.g. tab 0 if currentState
                    // is STATE_ONLINE.
                    if (stateList.get(result.value) == CInfoView.STATE_NEARBY && !HeroData.getInstance().lbsOpen) {
                        MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.square_tip11)));
                        tabChange.setSelectedID(stateList.indexOf(currentState));
                    } else {
                        currentState = stateList.get(result.value);
                        // Changing tabs replaces the whole list panel, which is built for a single
                        // state.
                        ccListShow.destroy();
                        ccListShow = null;
                        ccListShow = new CCListShow(currentState);
                        ccListShow.setEventCallback(this);
                    }
                }
            }
        } else if (sender.equals(btnLayout)) {
            if (result.event == 0) {
                destroy();
            }
        } else if (sender.equals(ccListShow)) {
            if (result.event == 0) {
                // A null selection means nothing is picked, so the role panel is reset to its
                // empty form instead of requesting details.
                if (ccListShow.getSelectPelople() != null) {
                    reqDetailInfo(ccListShow.getSelectPelople().id);
                } else {
                    cRoleEShow.destroy();
                    cRoleEShow = null;
                    cRoleEShow = new CRoleEShow(382, 40, null, (byte) 0, this);
                    cRoleEShow.init(false);
                    cRoleEShow.setEventCallback(this);
                }
            }
        } else if (sender.equals(cRoleEShow)) {
            // Only acts when the panel's result.value matches currentState. It then rebuilds the
            // list and, if the new list already has a selection, requests that person's details
            // again.
            if (result.event == 0 && currentState == result.value) {
                ccListShow.destroy();
                ccListShow = null;
                ccListShow = new CCListShow(currentState);
                ccListShow.setEventCallback(this);
                if (ccListShow.getSelectPelople() != null) {
                    Debug.w("id:" + ccListShow.getSelectPelople().id + " name:" + ccListShow.getSelectPelople().name);
                    reqDetailInfo(ccListShow.getSelectPelople().id);
                }
            }
        } else if (sender == CRelation.getInstance()) {
            if (result.event == 0) {
                if (cRoleEShow != null) {
                    cRoleEShow.destroy();
                    cRoleEShow = null;
                }
                cRoleEShow = new CRoleEShow(382, 40, roleHandler.rDetData, CRelation.getInstance().getCurRelation(),
                        this);
                if (currentState == STATE_ONLINE) {
                    cRoleEShow.init(true);
                } else {
                    cRoleEShow.init(false);
                }
                cRoleEShow.setEventCallback(this);
            }
        }
    }

    @Override
    public void drawLayoutItem(Graphics g, int index, int x, int y, int width, int height, boolean isPressed) {
        // Only index 0, the back button, exists. Unlike the tabs, its pressed frame is the right
        // half, at offset width.
        switch (index) {
            case 0:
                HighGraphics.drawImage(g, as_back_btn, x, y, (isPressed ? width : 0), 0, width, height);
                break;
        }
    }

    @Override
    public void back() {
        destroy();
    }

    @Override
    public void resume() {
        super.resume();
        if (cRoleEShow != null) {
            cRoleEShow.resume();
        }
        // Needs no null check, because every place that destroys ccListShow reassigns it at once.
        ccListShow.resume();
    }

    /**
     * Both methods only pass through to the list panel's edit field.
     */
    public void destroyEdit() {
        ccListShow.destroyEdit();
    }
    
    public void reCreateEdit() {
        ccListShow.reCreateEdit();
    }

}
