package com.evrabex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evrabex.common.Consts;
import com.evrabex.data.Message;
import com.evrabex.data.RegLogin;
import com.evrabex.data.role.HeroData;
import com.evrabex.data.welcome.ServerVo;
import com.evrabex.game.square.community.CRelation;
import com.evrabex.game.user.ChatListStore;
import com.evrabex.game.user.show.TopShowControl;
import com.evrabex.net.handler.AttachHandler;
import com.evrabex.net.handler.LoginHandler;
import com.evrabex.net.handler.MailHandler;
import com.evrabex.net.handler.PayHandler;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.net.handler.RoomHandler;

import j2ab.android.appstar.J2ABMIDletActivity;

import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import harness.GameTestRunner;
import harness.StandIn;

import server.StandInServer;

/** Round trips through the real GameConn and the stand-in server, on a free loopback port. */
@RunWith(GameTestRunner.class)
public class NetTest {
    private static StandInServer server;
    private static int names;
    private final LoginHandler login = ConnPool.getLoginHandler();
    private final RoleHandler role = ConnPool.getRoleHandler();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        J2ABMIDletActivity.DEFAULT_ACTIVITY = Robolectric.buildActivity(Activity.class).get();
        ConnPool.getGameConn().openDirect(Consts.DEFAULT_IP, false);
    }

    @After
    public void tearDown() {
        ConnPool.close();
    }

    /** Runs the main looper until the answer has been applied, for at most 5 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void loginAccount(String account) throws InterruptedException {
        login.loginEnable = false;
        login.reqLogin(account);
        await(() -> login.loginEnable);
        login.roleListEnable = false;
        login.reqRoleList(login.userId, login.loginToken);
        await(() -> login.roleListEnable);
    }

    /** A new account with a new role, logged in; returns the role id. */
    private int loginNewRole() throws InterruptedException {
        String name = "Tester" + names++;
        loginAccount("acc-" + name);
        login.createRoleEnable = false;
        login.reqCreateRole(name, (byte) 0);
        await(() -> login.createRoleEnable);
        int id = login.roleVoList.get(login.roleVoList.size() - 1).id;
        role.roleLoginEnable = false;
        role.reqRoleLogin(id);
        await(() -> role.roleLoginEnable);
        return id;
    }

    @Test
    public void loginHandlerAnswersTheWelcomeFlow() throws Exception {
        login.versionCheckEnable = false;
        login.reqCheckVersion();
        await(() -> login.versionCheckEnable);
        assertEquals(0, login.versionCheckOption);

        login.serverListEnable = false;
        login.reqServerList();
        await(() -> login.serverListEnable);
        assertEquals(2, login.serverListVos.size());
        ServerVo vo = login.serverListVos.get(0).serverVos.get(0);
        assertEquals(Consts.DEFAULT_IP, vo.getHost() + ":" + vo.port);
        assertFalse(login.recommendServerVos.isEmpty());

        loginAccount("welcome");
        assertEquals(1, login.roleListOption);
        login.createRoleEnable = false;
        login.reqCreateRole("Welcomer", (byte) 1);
        await(() -> login.createRoleEnable);
        assertEquals(0, login.createRoleOption);
        loginAccount("welcome");
        assertEquals(0, login.roleListOption);
        assertEquals(1, login.roleCount);
        assertEquals("Welcomer", login.roleVoList.get(0).name);

        RegLogin.linkWebEnable = false;
        RegLogin.reqLinkWeb((byte) 3);
        await(() -> RegLogin.linkWebEnable);
        assertTrue(RegLogin.linkWebUrl, RegLogin.linkWebUrl.startsWith(server.getHttpBase()));

        // A server with a newer version offers the update and refuses the old client's role list.
        StandInServer newer = StandInServer.start(0, "1.1");
        try {
            ConnPool.getGameConn().openDirect(newer.getAddress(), false);
            login.versionCheckEnable = false;
            login.reqCheckVersion();
            await(() -> login.versionCheckEnable);
            assertEquals(1, login.versionCheckOption);
            assertEquals(1, login.versionMain);
            assertEquals(1, login.versionSub);
            assertTrue(login.versionUpdateLink.startsWith(newer.getHttpBase()) && login.versionUpdateLink.endsWith(".apk"));
            loginAccount("old-client");
            assertEquals(3, login.roleListOption);
            assertNotNull(login.roleListError);
            assertEquals(login.versionUpdateLink, login.updateLinkStr);
        } finally {
            newer.stop();
        }
    }

    @Test
    public void roleLoginFillsHeroAndPushesMatchTopBarAndMail() throws Exception {
        TopShowControl.getInstance().destroy();
        MailHandler.newMailOption = 0;
        RoomHandler room = ConnPool.getRoomHandler();
        room.matchHandlerEnable = false;
        int id = loginNewRole();
        assertEquals(2, role.roleLoginOption);
        assertEquals(id, HeroData.getInstance().id);
        assertEquals(login.roleVoList.get(login.roleVoList.size() - 1).name, HeroData.getInstance().name);
        assertEquals(4, HeroData.getInstance().equip.keys.length);
        await(() -> room.matchHandlerEnable && MailHandler.newMailOption == 1);
        assertEquals(0, room.matchOption);
        assertEquals(id, room.players.get(0));
        TopShowControl top = TopShowControl.getInstance();
        assertTrue(top.getList);
        assertEquals(5, top.sortLimits.size());
        assertFalse(top.getShowStateById(TopShowControl.TYPE_SIGNIN));

        // The tutorial's end opens the sign-in entry, and the next login goes straight to the game.
        ConnPool.getPveHandler().reqGuideOver();
        await(() -> top.updateList);
        assertTrue(top.getShowStateById(TopShowControl.TYPE_SIGNIN));
        role.roleLoginEnable = false;
        role.reqRoleLogin(id);
        await(() -> role.roleLoginEnable);
        assertEquals(0, role.roleLoginOption);
    }

    @Test
    public void roleHandlerPagesListsAndKeepsRelations() throws Exception {
        int self = loginNewRole();
        role.peopleVoList.clear();
        role.allRoleEnable = false;
        role.reqAllRoleList(1, (byte) 0);
        await(() -> role.allRoleEnable);
        assertEquals(0, role.allRoleOption);
        assertEquals(1, role.pageIndex);
        assertTrue(role.sumPage > 1);
        int first = role.count;
        assertEquals(first, role.peopleVoList.size());
        // The next page is appended to the rows already held.
        role.allRoleEnable = false;
        role.reqAllRoleList(2, (byte) 0);
        await(() -> role.allRoleEnable);
        assertEquals(2, role.pageIndex);
        assertEquals(first + role.count, role.peopleVoList.size());

        int other = role.peopleVoList.get(0).id != self ? role.peopleVoList.get(0).id : role.peopleVoList.get(1).id;
        assertEquals(0, relation(other));
        role.makeFriendsEnable = false;
        role.reqMakeFriends(other);
        await(() -> role.makeFriendsEnable);
        assertEquals(1, relation(other));
        role.friendsListEnable = false;
        role.reqFriendsList(1);
        await(() -> role.friendsListEnable);
        assertEquals(0, role.friendsListOption);
        assertEquals(other, role.peopleVoList.get(role.peopleVoList.size() - 1).id);
        role.addToBlackEnable = false;
        role.reqAddToBlack(other);
        await(() -> role.addToBlackEnable);
        assertTrue(role.addToBlackString.contains("blacklist"));
        assertEquals(2, relation(other));

        role.friendsDetailEnable = false;
        role.reqFriendsDetail(other);
        await(() -> role.friendsDetailEnable);
        assertEquals(0, role.friendsDetailOption);
        assertEquals(other, role.rDetData.id);

        // Nearby players come in one answer that replaces the list.
        role.nearbyPlayersEnable = false;
        role.reqNearbyPlayers((byte) 0);
        await(() -> role.nearbyPlayersEnable);
        assertEquals(0, role.nearbyPlayersOption);
        assertEquals(role.count, role.peopleVoList.size());
        assertTrue(role.peopleVoList.get(0).distance.endsWith("km"));
    }

    private int relation(int id) throws InterruptedException {
        CRelation.getInstance().setCurRelation((byte) -1);
        CRelation.getInstance().reqRelation(id);
        await(() -> role.relationEnable);
        return CRelation.getInstance().getCurRelation();
    }

    @Test
    public void attachHandlerSendsChatLinesAndItems() throws Exception {
        loginNewRole();
        ArrayList<Message> lines = ChatListStore.getInstance().msg.messages;
        lines.clear();
        AttachHandler attach = ConnPool.getAttachHandler();
        attach.reqSendMessage((byte) 2, -1, "", "hello", "");
        attach.reqSendMessage((byte) 5, -1, "Nobody", "psst", "");
        await(() -> lines.size() == 2);
        assertEquals("hello", lines.get(0).getText());
        assertEquals(HeroData.getInstance().id, lines.get(0).getSenderId());
        assertEquals(0, lines.get(1).getSenderId());
        assertTrue(lines.get(1).getText().contains("Nobody"));

        attach.sendPropEnable = false;
        attach.reqSendProp((byte) 0, 2);
        await(() -> attach.sendPropEnable);
        attach.propInfoEnable = false;
        attach.reqProInfo(attach.getIndex);
        await(() -> attach.propInfoEnable);
        assertEquals(0, attach.propInfoOption);
        assertEquals(2, attach.itemValue.getItemBase().getKey());
        attach.propInfoEnable = false;
        attach.reqProInfo(-5);
        await(() -> attach.propInfoEnable);
        assertEquals(1, attach.propInfoOption);
    }

    @Test
    public void payHandlerReadsPayDataAndOrders() throws Exception {
        loginNewRole();
        PayHandler pay = ConnPool.getPayHandler();
        pay.payInfoEnable = false;
        pay.reqData();
        await(() -> pay.payInfoEnable);
        assertEquals(3, pay.payDatasMessage.size());
        assertFalse(pay.payDatasTelecom.isEmpty());
        assertEquals(10, pay.payDatasMobile.get(0).getPayType());
        pay.payBankEnable = false;
        pay.reqPayBank(HeroData.getInstance().id, 1000, Consts.getCooperate());
        await(() -> pay.payBankEnable);
        assertTrue(pay.tradeNO.startsWith("T"));
        pay.mo9Enable = false;
        pay.reqPayMo9(HeroData.getInstance().id, 10, 2, "US");
        await(() -> pay.mo9Enable);
        assertTrue(pay.mo9String.startsWith(server.getHttpBase()));
    }

    @Test
    public void roomHandlerChangesTheDuplicate() throws Exception {
        loginNewRole();
        RoomHandler room = ConnPool.getRoomHandler();
        room.changeDupEnable = false;
        room.reqChangeDup(1, 102, (byte) 2);
        await(() -> room.changeDupEnable);
        assertEquals(0, room.changeDupOption);
        room.changeDupEnable = false;
        room.reqChangeDup(1, 102, (byte) 3);
        await(() -> room.changeDupEnable);
        assertEquals(1, room.changeDupOption);
        assertNotNull(room.changeDupError);
    }

    @Test
    public void errorAnswersFillTheErrorText() throws Exception {
        loginNewRole();
        role.selfSociatyListEnable = false;
        role.reqSelfScoiatyList(1);
        await(() -> role.selfSociatyListEnable);
        assertEquals(1, role.selfSociatyListOption);
        assertTrue(role.selfSociatyListString.contains("guild"));
        role.friendsListEnable = false;
        role.reqFriendsList(1);
        await(() -> role.friendsListEnable);
        assertEquals(1, role.friendsListOption);
        assertNotNull(role.friendsListError);
        role.friendsDetailEnable = false;
        role.reqFriendsDetail(-1);
        await(() -> role.friendsDetailEnable);
        assertEquals(1, role.friendsDetailOption);
        assertNotNull(role.friendsDetailError);

        login.createRoleEnable = false;
        login.reqCreateRole(HeroData.getInstance().name, (byte) 0);
        await(() -> login.createRoleEnable);
        assertEquals(1, login.createRoleOption);
        assertTrue(login.createRoleError.contains("taken"));
        login.roleListEnable = false;
        login.reqRoleList(login.userId, "not-the-token");
        await(() -> login.roleListEnable);
        assertEquals(2, login.roleListOption);
        assertNotNull(login.roleListError);
    }

    @Test
    public void flagIsSetOnlyAfterTheWholeAnswerIsRead() {
        RoleHandler rh = new RoleHandler();
        LoginHandler lh = new LoginHandler();
        try {
            rh.handle(new Packet(RoleHandler.DETAIL, new byte[]{0, 0, 0, 0, 7}));
            fail();
        } catch (BufferUnderflowException e) {
            assertFalse(rh.friendsDetailEnable);
        }
        try {
            lh.handle(new Packet(LoginHandler.SERVER_LIST, new byte[]{1, 0, 1, 'E'}));
            fail();
        } catch (BufferUnderflowException e) {
            assertFalse(lh.serverListEnable);
            assertTrue(lh.serverListVos.isEmpty());
        }
    }
}
