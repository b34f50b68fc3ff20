package com.evrabex.game.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrabex.data.role.HeroData;
import com.evrabex.game.newhand.NewhandGuide;
import com.evrabex.game.square.subview.base.SLimitLevel;
import com.evrabex.game.user.show.MenuShow;
import com.evrabex.game.user.show.TopShowControl;
import com.evrabex.net.ConnPool;
import com.evrabex.net.Packet;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.window.WaitingShow;

import harness.Driver;
import harness.GameTestRunner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class SquareTest {

    private static List<String> chain(String... names) {
        return Arrays.asList(names);
    }

    /** Enters the square with the map at its left end. */
    private static Driver enter(String name) {
        Driver d = Driver.enter(name);
        WaitingShow.cancel();
        d.messages();
        d.drag(100, 250, 790, 250);
        d.tick(3);
        return d;
    }

    @Test
    public void buildingsOpenTheirScreensOrTips() throws Exception {
        Driver d = enter("Aldric");
        assertEquals(chain("CitySquareView"), d.chain());
        d.tap(450, 200);
        assertEquals(chain("CitySquareView", "StoreView"), d.chain());
        d.back();
        // the castle opens at level 15, the hero is 12
        d.tap(250, 200);
        d.awaitMessage("Opens at level 15.");
        assertEquals(chain("CitySquareView"), d.chain());
        // a drag scrolls the map to its right end (640) and opens nothing
        d.drag(750, 250, 100, 250);
        d.tick(2);
        assertEquals(chain("CitySquareView"), d.chain());
        d.tap(770, 300);
        d.awaitMessage("This option is not open yet.");
        d.tap(550, 200);
        assertEquals(chain("CitySquareView", "Smithy"), d.chain());
        // the square comes back where it was
        d.back();
        d.tap(770, 300);
        d.awaitMessage("This option is not open yet.");
    }

    @Test
    public void levelLimitsAndGiftFlicker() {
        Driver d = enter("Aldric");
        SLimitLevel limits = SLimitLevel.getInstance();
        // level 12: the smithy opens just now, the shop (3) before; unknown ids are open
        assertTrue(limits.checkEqual((byte) 13));
        assertFalse(limits.checkEqual((byte) 1));
        assertTrue(limits.checkOpen((byte) 99));
        // the square takes up a raised gift flicker
        GiftBag.openShow = true;
        d.tick(1);
        assertFalse(GiftBag.openShow);
    }

    @Test
    public void roleMenuChoices() {
        Driver d = enter("Aldric");
        d.await(() -> ConnPool.getRoleHandler().peopleVoList.size() > 0);
        d.tick(2);
        // Brina (id 2) stands at map (494, 388); her menu opens right of her
        d.tap(494, 350);
        d.tap(569, 367);
        d.tick(3);
        RoleHandler role = ConnPool.getRoleHandler();
        role.friendsListEnable = false;
        role.peopleVoList.clear();
        role.reqFriendsList(1);
        d.await(() -> role.friendsListEnable);
        assertEquals("Brina", role.peopleVoList.get(0).name);
        // a tap beside the open menu only closes it
        d.tap(494, 350);
        d.tap(300, 300);
        assertEquals(chain("CitySquareView"), d.chain());
        d.tap(494, 350);
        d.tap(569, 303);
        d.await(() -> d.chain().size() == 2);
        assertEquals(chain("CitySquareView", "TipActivity"), d.chain());
        d.await(() -> !WaitingShow.isShowing());
        d.back();
        d.tap(494, 350);
        d.tap(569, 335);
        assertEquals(chain("CitySquareView", "ChatRoom"), d.chain());
    }

    @Test
    public void menuReplacesItsScreens() throws Exception {
        Driver d = enter("Aldric");
        // 8 buttons from x 190, 88 apart, y 410, 76x70
        d.tap(228, 445);
        assertEquals(chain("CitySquareView", "RoleBags"), d.chain());
        d.tap(316, 445);
        assertEquals(chain("CitySquareView", "SkillView"), d.chain());
        d.tap(404, 445);
        assertEquals(chain("CitySquareView", "TaskView"), d.chain());
        d.tap(492, 445);
        assertEquals(chain("CitySquareView", "MView"), d.chain());
        d.tap(40, 442);
        assertEquals(chain("CitySquareView", "MView", "MenuActivity"), d.chain());
        d.tap(400, 200);
        assertEquals(chain("CitySquareView", "MView"), d.chain());
        d.tap(668, 445);
        assertEquals(chain("CitySquareView", "StoreView"), d.chain());
        d.tap(580, 445);
        assertEquals(chain("CitySquareView", "CInfoView"), d.chain());
        d.back();
        d.tick(3);
        d.tap(404, 445);
        assertEquals(chain("CitySquareView", "TaskView"), d.chain());
        d.tap(756, 445);
        assertEquals(chain("CitySquareView", "PayMainView"), d.chain());
    }

    @Test
    public void menuButtonsFollowTheOpenCountAndTheGuide() {
        Driver d = enter("Kell");
        // level 2: menu ball, bag, task, mail, recharge; the bag sits at 190 + 88 * 3
        d.tap(228, 445);
        assertEquals(chain("CitySquareView"), d.chain());
        d.tap(492, 445);
        assertEquals(chain("CitySquareView", "RoleBags"), d.chain());
        d.back();
        // guide task 5 step 0: the hint leads to the skills, locked until level 8
        assertEquals(5, NewhandGuide.getInstance().getCurGuideTaskIndex());
        d.tap(400, 132);
        d.awaitMessage("Opens at level 8.");
        assertEquals(1, NewhandGuide.getInstance().getGuideStep());
        assertEquals(chain("CitySquareView"), d.chain());
        // at level 8 the rebuilt menu has all 8 buttons, the skill button second
        HeroData.getInstance().level = 8;
        MenuShow.needUpdateMenu = true;
        d.tick(2);
        d.tap(316, 445);
        assertEquals(chain("CitySquareView", "SkillView"), d.chain());
    }

    @Test
    public void topBarFollowsTheServerList() {
        Driver d = enter("Aldric");
        // ids 0..4 by priority from x 577 leftwards, 80 apart
        d.tap(610, 50);
        assertEquals(chain("CitySquareView", "ActivityView"), d.chain());
        d.back();
        d.tap(370, 50);
        assertEquals(chain("CitySquareView", "TipActivity"), d.chain());
        d.await(() -> !WaitingShow.isShowing());
        d.back();
        d.tap(290, 50);
        assertEquals(chain("CitySquareView", "MpView"), d.chain());
        d.back();
        d.tap(740, 50);
        assertEquals(chain("CitySquareView", "GiftBagActivity"), d.chain());
        d.back();
        // first charge (2) hidden: the bar is rebuilt a frame later, sign-in moves to 337
        TopShowControl.getInstance().updateState(new Packet(RoleHandler.TOP_STATE, new byte[]{2, 0}));
        d.tick(3);
        d.tap(370, 50);
        assertEquals(chain("CitySquareView", "MpView"), d.chain());
        d.back();
        // sorted by priority; an unknown id is shown but opens nothing
        TopShowControl.getInstance().setData(new Packet(RoleHandler.TOP_LIST, new byte[]{1, 9, 1, 0, 0, 0, 0}));
        d.tick(3);
        assertEquals(9, TopShowControl.getInstance().getIdByIndex(0));
        assertTrue(TopShowControl.getInstance().getShowStateById(42));
        d.tap(610, 50);
        assertEquals(chain("CitySquareView"), d.chain());
        d.tap(530, 50);
        assertEquals(chain("CitySquareView", "ActivityView"), d.chain());
        d.back();
        // the comment button opens the comment page once and tells the server
        d.startedIntents();
        d.tap(215, 50);
        assertTrue(d.startedIntents().get(0).contains("/web/comment"));
        assertFalse(HeroData.getInstance().isCanComment());
    }
}
