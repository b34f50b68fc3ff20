/*
 * Runs the city square screen. init loads the map and the child layers, restores the saved
 * horizontal offset and asks the server for page 1 of the role list. doing() polls the handler's
 * allRoleEnable flag until the reply arrives, then adds the other players on the page just
 * received as SquareRoles. Touch goes to the top bar, the menu bar and the building layer; any
 * callback from a bar sets controlHit so the buildings ignore that same tap, while a building
 * callback with event 0 opens the matching screen.
 */
package com.evrabex.game.square.subview;

import com.evrabex.common.EventResult;
import com.evrabex.common.IEventCallback;
import com.evrabex.common.Rectangle;
import com.evrabex.data.citysuqare.PeopleVo;
import com.evrabex.data.role.HeroData;
import com.evrabex.game.duplicate.DuplicateController;
import com.evrabex.game.newhand.NewhandGuide;
import com.evrabex.game.square.GiftBag;
import com.evrabex.game.square.SquareRole;
import com.evrabex.game.user.chat.ChatRoom;
import com.evrabex.game.user.show.MenuShow;
import com.evrabex.game.user.show.TopShow;
import com.evrabex.game.user.smithy.Smithy;
import com.evrabex.game.user.store.StoreView;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.TopMessage;
import com.evrabex.resource.Strings;
import com.evrabex.tool.HighGraphics;
import com.evrabex.window.Activity;
import com.evrabex.window.MessageManager;
import com.evrabex.window.control.MessageItem;
import com.umpay.demo.R;

import java.util.List;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The city square: a 1440 px wide map dragged sideways under the buildings and the players on
 * it, the top bar, the menu bar and the chat button (10, 10, 80, 40). A tap taken by a bar or the
 * guide's hint does not reach the buildings.
 */
public class CitySquareView extends Activity implements IEventCallback {

    private static final int MAP_W = 1440;
    /** The map offset kept by recordMapX(), so a new square opens where the last one was. */
    private static int recordX;
    private BuildingLayer buildingLayer;
    private MenuShow menuShow;
    private TopShow topShow;
    private Image map;
    private int mapOffX;
    private int lastX;
    private boolean chatPressed;
    private boolean controlHit;
    private RoleHandler roleHandler;
    private boolean waitRoles;

    @Override
    public void init() {
        map = ImagesUtil.createImage(R.drawable.square_map);
        buildingLayer = new BuildingLayer(this);
        buildingLayer.setEventCallback(this);
        menuShow = new MenuShow(this, 0, 480);
        menuShow.setEventCallback(this);
        topShow = new TopShow(this, 0, 0);
        topShow.setEventCallback(this);
        // The offset is passed on so buildings line up with the map drawn at the same offset.
        mapOffX = recordX;
        buildingLayer.setMapOffX(mapOffX);
        roleHandler = ConnPool.getRoleHandler();
        // The flag is cleared before the request so that an older reply cannot be taken for this
        // one.
        roleHandler.allRoleEnable = false;
        roleHandler.reqAllRoleList(1, (byte) 0);
        waitRoles = true;
    }

    @Override
    public void doing() {
        if (waitRoles && roleHandler.allRoleEnable) {
            roleHandler.allRoleEnable = false;
            waitRoles = false;
            // Only option 0 adds roles, but the flag is cleared either way so each reply is
            // handled once.
            if (roleHandler.allRoleOption == 0) {
                // Takes the last count entries, the page just received: with 30 people stored and
                // count 10 that is indices 20 to 29.
                List<PeopleVo> page = roleHandler.peopleVoList.subList(roleHandler.peopleVoList.size() - roleHandler.count,
                        roleHandler.peopleVoList.size());
                for (PeopleVo p : page) {
                    // The hero is left out so it does not appear twice.
                    if (p.id != HeroData.getInstance().id) {
                        buildingLayer.getRoles().add(new SquareRole(p.id, p.name, (byte) p.gender));
                    }
                }
            }
        }
        DuplicateController.getInstance().doing();
        buildingLayer.doing();
        topShow.doing();
        menuShow.doing();
    }

    @Override
    public void paint(Graphics g) {
        // The map is drawn shifted left by the offset, so offset 300 shows map columns 300 to
        // 1099.
        HighGraphics.drawImage(g, map, -mapOffX, 0);
        // Draw order is layering order: later calls paint over the map and the buildings, with the
        // chat button on top.
        buildingLayer.draw(g);
        NewhandGuide.getInstance().draw(g);
        GiftBag.getInstance().draw(g);
        topShow.draw(g);
        TopMessage.getInstance().draw(g);
        menuShow.draw(g);
        ImagesUtil.drawChatBtn(g);
    }

    @Override
    public void pointerPressed(int x, int y) {
        lastX = x;
        // Reset on each press; eventCallback sets it when a bar reports during this gesture.
        controlHit = false;
        // The chat button takes the press alone; none of the other parts see it.
        chatPressed = Rectangle.isIn(x, y, 10, 10, 80, 40);
        if (!chatPressed) {
            topShow.pointerPressed(x, y);
            menuShow.pointerPressed(x, y);
            buildingLayer.pointerPressed(x, y);
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        // Dragging right lowers the offset, clamped to 0 to 640 (1440 - 800): offset 100 dragged
        // 30 px right becomes 70, offset 10 becomes 0.
        mapOffX = Math.max(0, Math.min(MAP_W - 800, mapOffX - (x - lastX)));
        lastX = x;
        buildingLayer.setMapOffX(mapOffX);
        topShow.pointerDragged(x, y);
        menuShow.pointerDragged(x, y);
        buildingLayer.pointerDragged(x, y);
    }

    @Override
    public void pointerReleased(int x, int y) {
        if (chatPressed) {
            chatPressed = false;
            // A release outside the button cancels the chat tap.
            if (Rectangle.isIn(x, y, 10, 10, 80, 40)) {
                // The offset is saved so the next square opens at the same place.
                recordMapX();
                show(new ChatRoom());
            }
            return;
        }
        topShow.pointerReleased(x, y);
        // The menu is skipped when the top bar already reported during this release.
        if (!controlHit) {
            menuShow.pointerReleased(x, y);
        }
        // The guide is asked only when no bar reported; if a bar or the guide takes the tap, the
        // buildings are resumed instead of getting the release.
        if (controlHit || NewhandGuide.getInstance().pointerReleased(x, y)) {
            buildingLayer.resume();
        } else {
            buildingLayer.pointerReleased(x, y);
        }
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        // Any sender other than the building layer counts as a bar hit, whatever its result.
        if (sender != buildingLayer) {
            controlHit = true;
        } else if (result.event == 0) {
            recordMapX();
            // Building 1 opens the store, 13 the smithy, 10 and 17 the duplicate; any other value
            // only shows a tip.
            switch (result.value) {
            case 1:
                show(new StoreView());
                break;
            case 13:
                show(new Smithy());
                break;
            case 10:
            case 17:
                DuplicateController.getInstance().enter(this);
                break;
            default:
                MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.open_function_tip_2)));
                break;
            }
        }
    }

    public void recordMapX() {
        recordX = mapOffX;
    }

    @Override
    public void resume() {
        buildingLayer.resume();
    }

    /** The square is the root of the game: back leaves it in place. */
    @Override
    public void back() {
    }

    @Override
    public void destroy() {
        super.destroy();
        // The map being non-null marks the first call, so the children are destroyed once even if
        // destroy runs again.
        if (map != null) {
            map.recycle();
            map = null;
            buildingLayer.destroy();
            menuShow.destroy();
            topShow.destroy();
        }
    }

}
