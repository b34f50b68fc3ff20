/*
 * Draws the scrollable building strip of the city square and turns taps on it into building or
 * player actions. Every frame, doing() must run before draw(): it handles replies to player
 * requests, sorts the player roles by map y, places them on screen and advances the bobbing and
 * flicker counters that draw() reads. The press, drag and release handlers share pressIndex,
 * currIndex and startX to decide whether a gesture was a tap on a building, a tap on a role or a
 * horizontal scroll. An open building's id is reported through eventCallback, while a locked one
 * shows its required level. Menu choices from a selected role come back through
 * eventCallback(EventResult, Object), which sends role requests whose results the next doing()
 * picks up.
 */
package com.evrabex.game.square.subview;

import android.graphics.Canvas;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.data.newhand.FristGuide;
import com.evrabex.game.square.GiftBag;
import com.evrabex.game.square.SquareRole;
import com.evrabex.game.square.community.CRoleEActivity;
import com.evrabex.game.square.subview.base.Ambassador;
import com.evrabex.game.square.subview.base.SLimitLevel;
import com.evrabex.game.user.chat.ChatRoom;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.region.Region;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.resource.animi.AnimiModules;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.PicColorMatrixAni;
import com.evrabex.tool.ResSetting;
import com.evrabex.window.MessageManager;
import com.evrabex.window.TipActivity;
import com.evrabex.window.control.Control;
import com.evrabex.window.control.MessageItem;
import com.umpay.demo.R;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BuildingLayer extends Control implements IEventCallback {
    private Image highladder_bg;
    private Image auction_bg;
    private Image shop_bg;
    private Image smithy_bg;
    private Image arena_bg;
    private Image herohall_bg;
    private Image blacktemple_bg;
    private Image blackstone;
    private Image auction_hl;
    private Image highladder_hl;
    private Image shop_hl;
    private Image smithy_hl;
    private Image blacktemple_hl;
    private Image herohall_hl;
    private Image arena_hl;
    private Image notice_bg;
    private Image notice_hl;
    private Image wedding_bg;
    private Image wedding_hl;
    private Image wedding_text;
    private Image wedding_text_gray;
    private Image s_text7;
    private Image sq_text;
    private Image town_front_plant_a;
    private Image town_front_plant_b;
    private Image town_front_rail;
    private Image town_front_grass_a;
    private Image town_front_grass_b;
    private Image town_front_grass_c;
    private Image town_front_plant_c;

    private FrontLayer frontBg;

    /**
     * Cuts sub-images out of sq_text; the constructor loads one of two module tables depending on
     * Region.isEn(), and draw() uses different indices for each, so the two tables must stay in
     * step with those indices.
     */
    private AnimiModules menuText;
    private Ambassador ambassador;

    /**
     * Supplies the paint that draw() applies to buildings that are still locked, in place of their
     * plain images and highlights.
     */
    private PicColorMatrixAni upgradeBtnAni;

    private RoleHandler roleHandler;
    /**
     * Player roles shown on the square. sort() keeps them in ascending map y, which both the
     * drawing order and the hit test rely on.
     */
    private ArrayList<SquareRole> roles;
    /**
     * Role whose menu is open. It is checked before any other role or building, and it is drawn
     * last so it sits above everything else.
     */
    public SquareRole selectRole;

    private CitySquareView activity;

    /**
     * Vertical bob offset for the floating tower and its stones. The up flag gives its direction
     * of travel.
     */
    private int btY;
    private boolean up;

    /**
     * openTime is when openTick last dropped, and openTick counts the remaining half-second steps
     * of the building flicker.
     */
    private long openTime;
    private int openTick;

    /**
     * pressIndex is the building id currently under the finger and currIndex the id captured at
     * press time. -1 means none, and a release only opens a building when the two are equal.
     */
    private byte pressIndex = -1;
    private byte currIndex = -1;

    /**
     * Horizontal scroll of the map, subtracted from every map x before drawing and hit testing.
     */
    private int mapOffX;

    /**
     * X of the last press. pointerReleased compares it with the release x to tell a tap from a
     * scroll.
     */
    private int startX;

    public BuildingLayer(CitySquareView act) {
        activity = act;
        highladder_bg = ImagesUtil.createImage(R.drawable.highladder_bg);
        auction_bg = ImagesUtil.createImage(R.drawable.auction_bg);
        shop_bg = ImagesUtil.createImage(R.drawable.lshop_bg);
        smithy_bg = ImagesUtil.createImage(R.drawable.smithy_bg);
        arena_bg = ImagesUtil.createImage(R.drawable.arena_bg);
        herohall_bg = ImagesUtil.createImage(R.drawable.herohall_bg);
        blacktemple_bg = ImagesUtil.createImage(R.drawable.blacktemple_bg);
        blackstone = ImagesUtil.createImage(R.drawable.blackstone);
        auction_hl = ImagesUtil.createImage(R.drawable.auction_hl);
        highladder_hl = ImagesUtil.createImage(R.drawable.highladder_hl);
        shop_hl = ImagesUtil.createImage(R.drawable.shop_hl);
        smithy_hl = ImagesUtil.createImage(R.drawable.smithy_hl);
        blacktemple_hl = ImagesUtil.createImage(R.drawable.blacktemple_hl);
        herohall_hl = ImagesUtil.createImage(R.drawable.herohall_hl);
        arena_hl = ImagesUtil.createImage(R.drawable.arena_hl);
        notice_bg = ImagesUtil.createImage(R.drawable.notice_bg);
        notice_hl = ImagesUtil.createImage(R.drawable.notice_hl);
        wedding_bg = ImagesUtil.createImage(R.drawable.wedding_bg);
        wedding_hl = ImagesUtil.createImage(R.drawable.wedding_hl);
        wedding_text = ImagesUtil.createImage(R.drawable.wedding_text);
        wedding_text_gray = ImagesUtil.createImage(R.drawable.wedding_text_gray);
        s_text7 = ImagesUtil.createImage(R.drawable.s_text7);
        sq_text = ImagesUtil.createImage(R.drawable.sq_text);
        town_front_plant_a = ImagesUtil.createImage(R.drawable.town_front_plant_a);
        town_front_plant_b = ImagesUtil.createImage(R.drawable.town_front_plant_b);
        town_front_rail = ImagesUtil.createImage(R.drawable.town_front_rail);
        town_front_grass_a = ImagesUtil.createImage(R.drawable.town_front_grass_a);
        town_front_grass_b = ImagesUtil.createImage(R.drawable.town_front_grass_b);
        town_front_grass_c = ImagesUtil.createImage(R.drawable.town_front_grass_c);
        town_front_plant_c = ImagesUtil.createImage(R.drawable.town_front_plant_c);

        roleHandler = ConnPool.getRoleHandler();
        roles = new ArrayList<SquareRole>();

        // The module table rows give the rectangles that drawModule indices select. The English
        // table has 9 rows and the other has 18, and draw() only asks the second for even indices
        // from 2 to 16.
        frontBg = new FrontLayer();
        menuText = new AnimiModules();
        menuText.img = sq_text;
        if (Region.isEn()) {
            menuText.setModule(new short[][]{
                    {0, 0, 93, 46},
                    {0, 46, 103, 51},
                    {0, 97, 80, 49},
                    {0, 146, 112, 23},
                    {0, 181, 51, 23},
                    {0, 215, 80, 23},
                    {0, 247, 124, 43},
                    {0, 293, 59, 17},
                    {0, 316, 112, 24},
            });
        } else {
            menuText.setModule(new short[][]{
                    {0, 1, 66, 24},
                    {96, 1, 66, 24},
                    {0, 36, 66, 24},
                    {96, 36, 66, 24},
                    {0, 70, 66, 24},
                    {96, 70, 66, 24},
                    {0, 104, 66, 24},
                    {96, 104, 66, 24},
                    {0, 138, 52, 24},
                    {96, 138, 52, 24},
                    {0, 172, 86, 24},
                    {96, 172, 86, 24},
                    {0, 205, 66, 24},
                    {96, 205, 66, 24},
                    {0, 239, 66, 24},
                    {96, 239, 66, 24},
                    {0, 274, 66, 24},
                    {96, 274, 66, 24},
            });
        }
        ambassador = new Ambassador();
        // The color-matrix animation is started and its paint is built once here. draw() only
        // reads getPaint() afterwards.
        int im[][] = new int[1][2];
        im[0][1] = -45;
        upgradeBtnAni = new PicColorMatrixAni(im);
        upgradeBtnAni.start();
        upgradeBtnAni.initPaint(0);
    }

    public void doing() {
        // Friend-request completion is only acknowledged here by clearing the flag, so no message
        // is shown for it on this layer.
        if (ConnPool.getRoleHandler().makeFriendsEnable) {
            ConnPool.getRoleHandler().makeFriendsEnable = false;
        }
        // Handles the reply to the "view" request sent from eventCallback. With option 0 and data
        // present, the map position is recorded and the detail window opens at (200, 54). With
        // option 1, the error text is queued as a message instead.
        if (roleHandler.friendsDetailEnable) {
            roleHandler.friendsDetailEnable = false;
            if (roleHandler.friendsDetailOption == 0) {
                if (roleHandler.rDetData != null) {
                    activity.recordMapX();
                    activity.show(new TipActivity(new CRoleEActivity(200, 200 - 146, roleHandler.rDetData), this));
                }
            } else if (roleHandler.friendsDetailOption == 1) {
                MessageManager.getInstance().addMessageItem(new MessageItem(roleHandler.friendsDetailError));
            }
        }
        // Roles are sorted before being placed, so the list order that draw() and getMaxyRole()
        // use matches this frame's y positions. Only x follows the scroll; screen y is the map y
        // unchanged.
        sort();
        for (SquareRole role : roles) {
            role.setScreenX(role.getMapX() - mapOffX);
            role.setScreenY(role.getMapY());
            role.doing();
        }

        // Counts the flicker down by one step each time more than 500 ms have passed. This runs
        // before the check below, so a new trigger always starts from the full 20.
        if (openTick > 0) {
            if (System.currentTimeMillis() - openTime > 500) {
                openTime = System.currentTimeMillis();
                openTick--;
            }
        }

        // A gift-bag open request starts 20 steps of flicker, about ten seconds. During this time
        // canFlicker() turns highlights on for the even steps 20, 18 … 2 and off for the odd ones.
        if (GiftBag.openShow) {
            GiftBag.openShow = false;
            openTime = System.currentTimeMillis();
            openTick = 20;
        }
        // Moves btY by one each frame and reverses after passing the bounds. Counting up stops at
        // 21 and counting down stops at -11, so with the initial 0 and up false it first sinks to
        // -11, then swings between -11 and 21.
        if (up) {
            btY++;
            if (btY > 20) {
                up = false;
            }
        } else {
            btY--;
            if (btY < -10) {
                up = true;
            }
        }
        ambassador.doing();
    }

    /**
     * Gives the press to the selected role first, then to the topmost role under the finger, and
     * only then hit-tests the buildings. Roles are skipped at performance level 3, where draw()
     * does not show them either.
     */
    public boolean pointerPressed(int x, int y) {
        startX = x;
        if (selectRole != null && selectRole.pointerPressed(x, y)) {
            return true;
        }
        if (ResSetting.getInstance().getPerformance() != 3) {
            if (getMaxyRole(x, y) != null) {
                if (getMaxyRole(x, y).pointerPressed(x, y)) {
                    return true;
                }
            }
        }
        // Rectangles are tried in this order and the first match wins, which matters where they
        // overlap. For example, with mapOffX 0 a press at x 150, y 200 lies in both the castle
        // (132..344) and the wedding (0..212) boxes and selects 17. A miss leaves pressIndex as it
        // was.
        if (Rectangle.isIn(x, y, 546 - mapOffX, 338, 192, 156)) {
            // 拍卖行
            pressIndex = 10;
        } else if (Rectangle.isIn(x, y, 695 - mapOffX, 52, 311, 282)) {
            // 竞技场
            pressIndex = 8;
        } else if (Rectangle.isIn(x, y, 340 - mapOffX, 62, 227, 278)) {
            // 商店
            pressIndex = 1;
        } else if (Rectangle.isIn(x, y, 1060 - mapOffX, 110, 266, 237)) {
            // 铁匠
            pressIndex = 13;
        } else if (Rectangle.isIn(x, y, 132 - mapOffX, 108, 213, 218)) {
            // 太古城堡
            pressIndex = 17;
        } else if (Rectangle.isIn(x, y, 0 - mapOffX, 108, 213, 218)) {
            // 婚庆
            pressIndex = 27;
        } else if (Rectangle.isIn(x, y, 536 - mapOffX, 104, 179, 204)) {
            // 英雄殿
            pressIndex = 19;
        } else if (Rectangle.isIn(x, y, 968 - mapOffX, 16, 174, 298)) {
            // 高手榜
            pressIndex = 15;
        } else if (Rectangle.isIn(x, y, 1380 - mapOffX, 258, 60, 100)) {
            // 大使馆
            pressIndex = 5;
        }
        // The id under the finger at press time is kept, so the release can confirm the finger
        // ended on the same building.
        currIndex = pressIndex;
        return super.pointerPressed(x, y);
    }

    /**
     * Roles get the drag first. Otherwise pressIndex follows the finger, so the highlight moves
     * with it and drops to -1 outside all buildings. Sliding from the shop (1) onto the arena (8)
     * therefore makes pressIndex 8 while currIndex stays 1, and the release then opens nothing.
     */
    public void pointerDragged(int x, int y) {
        if (selectRole != null && selectRole.pointerDragged(x, y)) {
            return;
        }
        if (ResSetting.getInstance().getPerformance() != 3) {
            if (getMaxyRole(x, y) != null) {
                if (getMaxyRole(x, y).pointerDragged(x, y)) {
                    return;
                }
            }
        }
        if (Rectangle.isIn(x, y, 546 - mapOffX, 338, 192, 156)) {
            // 拍卖行
            pressIndex = 10;
        } else if (Rectangle.isIn(x, y, 695 - mapOffX, 52, 311, 282)) {
            // 竞技场
            pressIndex = 8;
        } else if (Rectangle.isIn(x, y, 340 - mapOffX, 62, 227, 278)) {
            // 商店
            pressIndex = 1;
        } else if (Rectangle.isIn(x, y, 1060 - mapOffX, 110, 266, 237)) {
            // 铁匠
            pressIndex = 13;
        } else if (Rectangle.isIn(x, y, 132 - mapOffX, 108, 213, 218)) {
            // 太古城堡
            pressIndex = 17;
        } else if (Rectangle.isIn(x, y, 0 - mapOffX, 108, 213, 218)) {
            // 婚庆
            pressIndex = 27;
        } else if (Rectangle.isIn(x, y, 536 - mapOffX, 104, 179, 204)) {
            // 英雄殿
            pressIndex = 19;
        } else if (Rectangle.isIn(x, y, 968 - mapOffX, 16, 174, 298)) {
            // 高手榜
            pressIndex = 15;
        } else if (Rectangle.isIn(x, y, 1380 - mapOffX, 258, 60, 100)) {
            // 大使馆
            pressIndex = 5;
        } else {
            pressIndex = -1;
        }
    }

    public void pointerReleased(int x, int y) {
        // A horizontal move under 20 px counts as a tap. For example, press at x 100 and release
        // at 115 is a tap, but release at 125 is a scroll, which drops any role selection instead
        // of opening a building.
        int offx = Math.abs(x - startX);
        if (offx < 20) {
            if (selectRole != null && selectRole.pointerReleased(x, y)) {
                return;
            }
            if (ResSetting.getInstance().getPerformance() != 3) {
                if (getMaxyRole(x, y) != null) {
                    if (getMaxyRole(x, y).pointerReleased(x, y)) {
                        return;
                    }
                }
            }
            // A building opens only if the release lies in its rectangle and the id under the
            // finger still equals the id from the press. If the building is open, its id goes to
            // eventCallback as EventResult(0, id). If it is locked, a message built from
            // square_tip31 shows the level it needs.
            if (Rectangle.isIn(x, y, 546 - mapOffX, 338, 192, 156) && pressIndex == currIndex) {
                // 拍卖行
                if (SLimitLevel.getInstance().checkOpen((byte) 10) && eventCallback != null) {
                    eventCallback.eventCallback(new EventResult(0, 10), this);
                } else {
                    MessageManager.getInstance().addMessageItem(
                            new MessageItem(Strings.format(R.string.square_tip31, SLimitLevel.getInstance().getLimitLevel((byte) 10))));
                }
            } else if (Rectangle.isIn(x, y, 695 - mapOffX, 52, 311, 282) && pressIndex == currIndex) {
                // 竞技场
                if (SLimitLevel.getInstance().checkOpen((byte) 8) && eventCallback != null) {
                    eventCallback.eventCallback(new EventResult(0, 8), this);
                }
            } else if (Rectangle.isIn(x, y, 340 - mapOffX, 62, 227, 278) && pressIndex == currIndex) {
                // 商店
                if (SLimitLevel.getInstance().checkOpen((byte) 1) && eventCallback != null) {
                    eventCallback.eventCallback(new EventResult(0, 1), this);
                } else {
                    MessageManager.getInstance().addMessageItem(
                            new MessageItem(Strings.format(R.string.square_tip31, SLimitLevel.getInstance().getLimitLevel((byte) 1))));
                }
            } else if (Rectangle.isIn(x, y, 1060 - mapOffX, 110, 266, 237) && pressIndex == currIndex) {
                // 铁匠
                if (SLimitLevel.getInstance().checkOpen((byte) 13) && eventCallback != null) {
                    eventCallback.eventCallback(new EventResult(0, 13), this);
                } else {
                    MessageManager.getInstance().addMessageItem(
                            new MessageItem(Strings.format(R.string.square_tip31, SLimitLevel.getInstance().getLimitLevel((byte) 13))));
                }
            } else if (Rectangle.isIn(x, y, 132 - mapOffX, 108, 213, 218) && pressIndex == currIndex) {
                // 太古城堡
                if (SLimitLevel.getInstance().checkOpen((byte) 17) && eventCallback != null) {
                    eventCallback.eventCallback(new EventResult(0, 17), this);
                } else {
                    MessageManager.getInstance().addMessageItem(
                            new MessageItem(Strings.format(R.string.square_tip31, SLimitLevel.getInstance().getLimitLevel((byte) 17))));
                }
            } else if (Rectangle.isIn(x, y, 0 - mapOffX, 108, 213, 218) && pressIndex == currIndex) {
                // 婚宴
                if (SLimitLevel.getInstance().checkOpen((byte) 27)) {
                    eventCallback.eventCallback(new EventResult(0, 27), this);
                } else {
                    MessageManager.getInstance().addMessageItem(
                            new MessageItem(Strings.format(R.string.square_tip31, SLimitLevel.getInstance().getLimitLevel((byte) 27))));
                }
            } else if (Rectangle.isIn(x, y, 536 - mapOffX, 104, 179, 204) && pressIndex == currIndex) {
                // 英雄殿
                if (SLimitLevel.getInstance().checkOpen((byte) 19) && eventCallback != null) {
                    eventCallback.eventCallback(new EventResult(0, 19), this);
                } else {
                    MessageManager.getInstance().addMessageItem(
                            new MessageItem(Strings.format(R.string.square_tip31, SLimitLevel.getInstance().getLimitLevel((byte) 19))));
                }
            } else if (Rectangle.isIn(x, y, 968 - mapOffX, 16, 174, 298) && pressIndex == currIndex) {
                // 高手榜
                if (SLimitLevel.getInstance().checkOpen((byte) 15) && eventCallback != null) {
                    eventCallback.eventCallback(new EventResult(0, 15), this);
                } else {
                    MessageManager.getInstance().addMessageItem(
                            new MessageItem(Strings.format(R.string.square_tip31, SLimitLevel.getInstance().getLimitLevel((byte) 15))));
                }
            } else if (Rectangle.isIn(x, y, 1380 - mapOffX, 258, 60, 100) && pressIndex == currIndex) {
                // 大使馆.
                if (eventCallback != null) {
                    eventCallback.eventCallback(new EventResult(0, 5), this);
                }
            }
        } else if (selectRole != null) {
            selectRole.clear();
            selectRole = null;
            for (SquareRole role : roles) {
                role.clear();
            }
        }
        // Both indices are reset after every release, so the highlight ends and the next gesture
        // starts clean.
        pressIndex = -1;
        currIndex = -1;
    }

    /**
     * Paints back to front, so later calls cover earlier ones: background and plants, buildings,
     * front plants, ambassador, other roles, the floating tower with its stones, and the selected
     * role last. Each building follows one pattern. An open building draws its highlight while
     * pressed, or while checkEqual holds and canFlicker() is true, then its image and label. A
     * locked building draws image and label through upgradeBtnAni's paint and never highlights.
     */
    public void draw(Graphics g) {
        frontBg.draw(g,-mapOffX);
        HighGraphics.drawImage(g, town_front_plant_c, 280 - mapOffX, 220);
        HighGraphics.drawImage(g, town_front_plant_b, 300 - mapOffX, 250);
        HighGraphics.drawImage(g, town_front_plant_c, 678 - mapOffX, 237);
        HighGraphics.drawImage(g, town_front_plant_c, 890 - mapOffX, 237);
        HighGraphics.drawImage(g, town_front_plant_c, 1318 - mapOffX, 242);
        // 英雄殿
        if (SLimitLevel.getInstance().checkOpen((byte) 19)) {
            if (pressIndex == 19 || SLimitLevel.getInstance().checkEqual((byte) 19) && canFlicker()) {
                HighGraphics.drawImage(g, herohall_hl, 536 - mapOffX, 104);
            }
            HighGraphics.drawImage(g, herohall_bg, 556 - mapOffX, 124);
            // English labels are drawn centered on a point; the others are drawn from a top-left
            // point with a doubled module index.
            if (Region.isEn()) {
                menuText.drawModule(g, 620 - mapOffX, 180, 8, Graphics.HCENTER | Graphics.VCENTER);
            } else {
                menuText.drawModule(g, 573 - mapOffX, 180, 16);
            }
        } else {
            HighGraphics.drawImage(g, herohall_bg, 556 - mapOffX, 124, Graphics.TOP | Graphics.LEFT, upgradeBtnAni.getPaint());
            if (Region.isEn()) {
                menuText.drawModule(g, 620 - mapOffX, 180, 8, Graphics.HCENTER | Graphics.VCENTER, upgradeBtnAni.getPaint());
            } else {
                menuText.drawModule(g, 573 - mapOffX, 180, 16, Graphics.TOP | Graphics.LEFT, upgradeBtnAni.getPaint());
            }
        }
        // 高手榜.174*298
        if (SLimitLevel.getInstance().checkOpen((byte) 15)) {
            if (pressIndex == 15 || SLimitLevel.getInstance().checkEqual((byte) 15) && canFlicker()) {
                HighGraphics.drawImage(g, highladder_hl, 968 - mapOffX, 16);
            }
            HighGraphics.drawImage(g, highladder_bg, 983 - mapOffX, 36);
            if (Region.isEn()) {
                HighGraphics.drawImage(g, s_text7, 1051 - mapOffX, 120, Graphics.HCENTER | Graphics.VCENTER);
            } else {
                HighGraphics.drawImage(g, s_text7, 1026 - mapOffX, 120);
            }
        } else {
            HighGraphics.drawImage(g, highladder_bg, 988 - mapOffX, 36, Graphics.TOP | Graphics.LEFT, upgradeBtnAni.getPaint());
            if (Region.isEn()) {
                HighGraphics.drawImage(g, s_text7, 1051 - mapOffX, 120, Graphics.HCENTER | Graphics.VCENTER, upgradeBtnAni.getPaint());
            } else {
                HighGraphics.drawImage(g, s_text7, 1030 - mapOffX, 120, Graphics.LEFT, upgradeBtnAni.getPaint());
            }
        }
        // 太古城堡.213*218
        if (SLimitLevel.getInstance().checkOpen((byte) 17)) {
            if (pressIndex == 17 || SLimitLevel.getInstance().checkEqual((byte) 17) && canFlicker()) {
                HighGraphics.drawImage(g, auction_hl, 132 - mapOffX, 108);
            }
            HighGraphics.drawImage(g, auction_bg, 152 - mapOffX, 128);
            if (Region.isEn()) {
                menuText.drawModule(g, 250 - mapOffX, 212, 2, Graphics.HCENTER | Graphics.VCENTER);
            } else {
                menuText.drawModule(g, 210 - mapOffX, 212, 4);
            }
        } else {
            HighGraphics.drawImage(g, auction_bg, 152 - mapOffX, 128, Graphics.TOP | Graphics.LEFT, upgradeBtnAni.getPaint());
            if (Region.isEn()) {
                menuText.drawModule(g, 250 - mapOffX, 212, 2, Graphics.HCENTER | Graphics.VCENTER, upgradeBtnAni.getPaint());
            } else {
                menuText.drawModule(g, 210 - mapOffX, 212, 4, Graphics.TOP | Graphics.LEFT, upgradeBtnAni.getPaint());
            }
        }
        // 婚庆
        if (SLimitLevel.getInstance().checkOpen((byte) 27)) {
            if (pressIndex == 27 || SLimitLevel.getInstance().checkEqual((byte) 27) && canFlicker()) {
                HighGraphics.drawImage(g, wedding_hl, -22 - mapOffX, 57);
            }
            HighGraphics.drawImage(g, wedding_bg, -22 - mapOffX, 69);
            HighGraphics.drawImage(g, wedding_text, 10 - mapOffX, 172);
        } else {
            HighGraphics.drawImage(g, wedding_bg, -22 - mapOffX, 69, Graphics.TOP | Graphics.LEFT, upgradeBtnAni.getPaint());
            HighGraphics.drawImage(g, wedding_text, 10 - mapOffX, 172, Graphics.TOP | Graphics.LEFT, upgradeBtnAni.getPaint());
        }
        // 商店
        if (SLimitLevel.getInstance().checkOpen((byte) 1)) {
            if (pressIndex == 1 || SLimitLevel.getInstance().checkEqual((byte) 1) && canFlicker()) {
                HighGraphics.drawImage(g, shop_hl, 340 - mapOffX, 62);
            }
            HighGraphics.drawImage(g, shop_bg, 365 - mapOffX, 82);
            if (Region.isEn()) {
                menuText.drawModule(g, 465 - mapOffX, 206, 4, Graphics.HCENTER | Graphics.VCENTER);
            } else {
                menuText.drawModule(g, 435 - mapOffX, 206, 8);
            }
        } else {
            HighGraphics.drawImage(g, shop_bg, 365 - mapOffX, 82, Graphics.TOP | Graphics.LEFT, upgradeBtnAni.getPaint());
            if (Region.isEn()) {
                menuText.drawModule(g, 435 - mapOffX, 206, 4, Graphics.HCENTER | Graphics.VCENTER, upgradeBtnAni.getPaint());
            } else {
                menuText.drawModule(g, 435 - mapOffX, 206, 8, Graphics.TOP | Graphics.LEFT, upgradeBtnAni.getPaint());
            }
        }
        // 竞技场
        if (SLimitLevel.getInstance().checkOpen((byte) 8)) {
            if (pressIndex == 8 || SLimitLevel.getInstance().checkEqual((byte) 8) && canFlicker()) {
                HighGraphics.drawImage(g, arena_hl, 695 - mapOffX, 52);
            }
            HighGraphics.drawImage(g, arena_bg, 715 - mapOffX, 72);
            if (Region.isEn()) {
                menuText.drawModule(g, 840 - mapOffX, 202, 7, Graphics.HCENTER | Graphics.VCENTER);
            } else {
                menuText.drawModule(g, 810 - mapOffX, 202, 14);
            }
        } else {
            HighGraphics.drawImage(g, arena_bg, 715 - mapOffX, 72, Graphics.TOP | Graphics.LEFT, upgradeBtnAni.getPaint());
            if (Region.isEn()) {
                menuText.drawModule(g, 840 - mapOffX, 202, 7, Graphics.HCENTER | Graphics.VCENTER, upgradeBtnAni.getPaint());
            } else {
                menuText.drawModule(g, 810 - mapOffX, 202, 14, Graphics.TOP | Graphics.LEFT, upgradeBtnAni.getPaint());
            }
        }
        // 铁匠
        if (SLimitLevel.getInstance().checkOpen((byte) 13)) {
            if (pressIndex == 13 || SLimitLevel.getInstance().checkEqual((byte) 13) && canFlicker()) {
                HighGraphics.drawImage(g, smithy_hl, 1060 - mapOffX, 110);
            }
            HighGraphics.drawImage(g, smithy_bg, 1080 - mapOffX, 130);
            if (Region.isEn()) {
                menuText.drawModule(g, 1205 - mapOffX, 230, 1, Graphics.HCENTER | Graphics.VCENTER);
            } else {
                menuText.drawModule(g, 1170 - mapOffX, 230, 2);
            }
        } else {
            HighGraphics.drawImage(g, smithy_bg, 1080 - mapOffX, 130, Graphics.LEFT, upgradeBtnAni.getPaint());
            if (Region.isEn()) {
                menuText.drawModule(g, 1205 - mapOffX, 230, 1, Graphics.HCENTER | Graphics.VCENTER, upgradeBtnAni.getPaint());
            } else {
                menuText.drawModule(g, 1170 - mapOffX, 230, 2, Graphics.TOP | Graphics.LEFT, upgradeBtnAni.getPaint());
            }
        }

        // 是否新手提示
        if (FristGuide.getInstance().isShow(4)) {
            FristGuide.getInstance().draw(g, 1080 - mapOffX + smithy_bg.getWidth() / 2, 130);
        }
        HighGraphics.drawImage(g, town_front_plant_a, 0 - mapOffX, 247);

        // Scaling about the draw point shrinks this plant toward its own top-left corner rather
        // than toward the canvas origin. save/restore keeps the 0.7 scale from leaking into later
        // draws.
        Canvas canvas = g.getCanvas();
        canvas.save();
        canvas.scale(0.7f, 0.7f, 654 - mapOffX, 260);
        HighGraphics.drawImage(g, town_front_plant_b, 654 - mapOffX, 260);
        canvas.restore();

        HighGraphics.drawImage(g, town_front_plant_b, 1296 - mapOffX, 280);
        HighGraphics.drawImage(g, town_front_rail, 703 - mapOffX, 280);
        HighGraphics.drawImage(g, town_front_grass_a, 967 - mapOffX, 274);
        HighGraphics.drawImage(g, town_front_grass_b, 1086 - mapOffX, 302);
        HighGraphics.drawImage(g, town_front_grass_c, 1255 - mapOffX, 314);
        // 大使馆角色
        ambassador.draw(g,1410-mapOffX);


        // 其它人
        if (ResSetting.getInstance().getPerformance() != 3) {
            for (SquareRole role : roles) {
                if (role != selectRole) {
                    role.draw(g);
                }
            }
        }
        HighGraphics.drawImage(g, blackstone, 951 - mapOffX, 420);
        // 黑塔
        if (SLimitLevel.getInstance().checkOpen((byte) 10)) {
            // When open, the tower and its highlight ride on btY. The locked image stays at a
            // fixed y of 358, and both labels are fixed at y 330.
            if (pressIndex == 10 || SLimitLevel.getInstance().checkEqual((byte) 10) && canFlicker()) {
                HighGraphics.drawImage(g, blacktemple_hl, 546 - mapOffX, btY + 338);
            }
            HighGraphics.drawImage(g, blacktemple_bg, 566 - mapOffX, btY + 358);
            if (Region.isEn()) {
                menuText.drawModule(g, 595 - mapOffX, 330, 5);
            } else {
                menuText.drawModule(g, 595 - mapOffX, 330, 10);
            }
        } else {
            HighGraphics.drawImage(g, blacktemple_bg, 566 - mapOffX, 358, Graphics.TOP | Graphics.LEFT, upgradeBtnAni.getPaint());
            if (Region.isEn()) {
                menuText.drawModule(g, 595 - mapOffX, 330, 5, Graphics.HCENTER, upgradeBtnAni.getPaint());
            } else {
                menuText.drawModule(g, 595 - mapOffX, 330, 10, Graphics.TOP | Graphics.LEFT, upgradeBtnAni.getPaint());
            }
        }
        // 是否新手提示
        if (FristGuide.getInstance().isShow(3)) {
            FristGuide.getInstance().draw(g, 566 - mapOffX + blacktemple_bg.getWidth() / 2, 313);
        }
        // 石块
        HighGraphics.drawImage(g, blackstone, 738 - mapOffX, 365 + btY * 2 / 3);
        HighGraphics.drawImage(g, blackstone, 499 - mapOffX, 374 + btY * 2 / 3);
        canvas = g.getCanvas();
        canvas.save();
        canvas.scale(0.6f, 0.6f, 543 - mapOffX, 397 + btY / 3);
        HighGraphics.drawImage(g, blackstone, 543 - mapOffX, 397 + btY / 3);
        canvas.restore();
        canvas = g.getCanvas();
        canvas.save();
        canvas.scale(0.6f, 0.6f, 720 - mapOffX, 383 + btY / 3);
        HighGraphics.drawImage(g, blackstone, 720 - mapOffX, 383 + btY / 3);
        canvas.restore();
        // The selected role is drawn last so its menu lies above the tower and stones.
        if (ResSetting.getInstance().getPerformance() != 3) {
            if (selectRole != null) {
                selectRole.draw(g);
            }
        }
    }

    /**
     * The null test on highladder_bg makes a second call do nothing. Every image, the ambassador,
     * the front layer and each role are released, and the role list is emptied. The layer must not
     * be drawn after this.
     */
    public void destroy() {
        if (highladder_bg != null) {
            highladder_bg.recycle();
            highladder_bg = null;
            auction_bg.recycle();
            auction_bg = null;
            shop_bg.recycle();
            shop_bg = null;
            smithy_bg.recycle();
            smithy_bg = null;
            arena_bg.recycle();
            arena_bg = null;
            herohall_bg.recycle();
            herohall_bg = null;
            blacktemple_bg.recycle();
            blacktemple_bg = null;
            blackstone.recycle();
            blackstone = null;
            auction_hl.recycle();
            auction_hl = null;
            highladder_hl.recycle();
            highladder_hl = null;
            shop_hl.recycle();
            shop_hl = null;
            smithy_hl.recycle();
            smithy_hl = null;
            blacktemple_hl.recycle();
            blacktemple_hl = null;
            herohall_hl.recycle();
            herohall_hl = null;
            arena_hl.recycle();
            arena_hl = null;
            notice_bg.recycle();
            notice_bg = null;
            notice_hl.recycle();
            notice_hl = null;
            wedding_bg.recycle();
            wedding_bg = null;
            wedding_hl.recycle();
            wedding_hl = null;
            wedding_text.recycle();
            wedding_text = null;
            wedding_text_gray.recycle();
            wedding_text_gray = null;
            s_text7.recycle();
            s_text7 = null;
            sq_text.recycle();
            sq_text = null;
            town_front_plant_a.recycle();
            town_front_plant_a = null;
            town_front_plant_b.recycle();
            town_front_plant_b = null;
            town_front_rail.recycle();
            town_front_rail = null;
            town_front_grass_a.recycle();
            town_front_grass_a = null;
            town_front_grass_b.recycle();
            town_front_grass_b = null;
            town_front_grass_c.recycle();
            town_front_grass_c = null;
            town_front_plant_c.recycle();
            town_front_plant_c = null;

            ambassador.destroy();
            frontBg.destroy();
            for (SquareRole role : roles) {
                role.destroy();
            }
            roles.clear();
        }
    }

    /**
     * The value is only stored. Roles pick it up on the next doing(), and buildings on the next
     * draw() or touch.
     */
    public void setMapOffX(int cenLayerX) {
        mapOffX = cenLayerX;
    }

    public void setEventCallback(IEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    /**
     * Returns the live list itself, so roles added by the caller are sorted, drawn, hit-tested and
     * destroyed by this layer.
     */
    public ArrayList<SquareRole> getRoles() {
        return roles;
    }

    /**
     * Bubble sort into ascending map y. It moves a role one place right with remove then add.
     * Because the test is strict, roles with equal y keep their relative order, which avoids them
     * swapping draw order from frame to frame.
     */
    private void sort() {
        // 冒泡排序
        for (int i = roles.size() - 1; i >= 1; i--) {
            for (int j = 0; j < i; j++) {
                SquareRole role1 = roles.get(j);
                SquareRole role2 = roles.get(j + 1);
                if (role1.getMapY() > role2.getMapY()) {
                    roles.remove(j);
                    roles.add(j + 1, role1);
                }
            }
        }
    }

    /**
     * With nothing selected, the first role in list order that reports isPressed becomes the
     * selection. This layer registers as its callback so its menu choice reaches eventCallback. It
     * returns null when no role is pressed.
     */
    public SquareRole getSelectRole() {
        if (selectRole == null) {
            for (SquareRole role : roles) {
                if (role.isPressed) {
                    selectRole = role;
                    selectRole.setEventCallback(this);
                    return selectRole;
                }
            }
        } else {
            return selectRole;
        }
        return null;
    }

    /**
     * While a role is selected, it is returned whatever the point. Otherwise, among roles whose
     * rectangle holds the point, the last one in the sorted list wins: that is the one with the
     * largest map y, drawn on top. With no hit, it returns null.
     */
    private SquareRole getMaxyRole(int x, int y) {
        ArrayList<SquareRole> squareRoles;
        SquareRole role = getSelectRole();
        if (role == null) {
            squareRoles = new ArrayList<SquareRole>();
        } else {
            return role;
        }
        for (SquareRole r : roles) {
            if (Rectangle.isIn(x, y, r.getRect())) {
                squareRoles.add(r);
            }
        }
        if (squareRoles.size() > 0) {
            role = squareRoles.get(squareRoles.size() - 1);
            squareRoles.clear();
            return role;
        }
        return null;
    }

    /**
     * Clears press state so no building stays highlighted or half-tapped when the square is shown
     * again.
     */
    public void resume() {
        pressIndex = -1;
        currIndex = -1;
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        // Only answers the selected role. Its id and name are copied before the selection is
        // cleared, because the requests below still need them.
        if (sender == selectRole) {
            int id = selectRole.id;
            String name = selectRole.name;
            selectRole = null;
            // Value 0 asks for the player's details; the flag is cleared first so doing() reacts
            // only to the new reply. Value 1 opens a private chat with that name. Value 2 sends a
            // friend request. Other events and values are ignored.
            if (result.event == 0) {
                switch (result.value) {
                    case 0://查看
                        roleHandler.friendsDetailEnable = false;
                        roleHandler.reqFriendsDetail(id);
                        break;
                    case 1: // 私聊
                        activity.show(new ChatRoom(name));
                        break;
                    case 2: // 添加好友
                        ConnPool.getRoleHandler().makeFriendsEnable = false;
                        ConnPool.getRoleHandler().reqMakeFriends(id);
                        break;
                }
            }
        }
    }

    /**
     * Lets the owner preset the press-time id that a release must match in pointerReleased.
     */
    public void setCurIndex(byte curIndex){
        currIndex = curIndex;
    }

    /**
     * True only while the gift-bag flicker runs and openTick is even. Once openTick reaches 0,
     * flicker highlights are off.
     */
    private boolean canFlicker() {
        if (openTick != 0) {
            return openTick % 2 == 0;
        }
        return false;
    }
}
