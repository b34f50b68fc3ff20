package com.evrabex.game.user.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrabex.common.EventResult;
import com.evrabex.data.Message;
import com.evrabex.data.item.BagItems;
import com.evrabex.game.user.ChatListStore;
import com.evrabex.net.ConnPool;
import com.evrabex.net.Packet;
import com.evrabex.net.handler.AttachHandler;
import com.evrabex.net.handler.LoginHandler;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.resource.TopMessage;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.TipActivity;

import harness.Driver;
import harness.GameTestRunner;
import harness.StandIn;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class ChatTest {

    /**
     * SEND and EDIT are x positions of the send button and the edit box; ROW is the y of the
     * bottom bar they share.
     */
    private static final int SEND = 754, ROW = 298, EDIT = 350;
    private Driver d;
    /**
     * Taken from the store when the test instance is made; enter() clears it, so awaitLine sees
     * only this test's lines.
     */
    private List<Message> lines = ChatListStore.getInstance().msg.messages;

    /** Enters the square as player and opens the chat room with the square's chat button. */
    private ChatRoom enter(String player) {
        d = Driver.enter(player);
        lines.clear();
        d.tap(50, 30);
        // Twelve ticks let the room finish opening before it is taken from the top of the chain.
        d.tick(12);
        return (ChatRoom) d.top();
    }

    private void say(String text) {
        d.tap(EDIT, ROW);
        // Fails the test if the box refused the typed text, before send is tapped.
        assertTrue(d.type(text));
        d.tap(SEND, ROW);
    }

    /**
     * The text is a regular expression matched against the whole newest line, so callers escape
     * brackets. Only the last line counts: if another line arrives after the expected one, the
     * wait keeps going until it times out.
     */
    private Message awaitLine(String text) {
        d.await(() -> !lines.isEmpty() && lines.get(lines.size() - 1).getText().matches(text));
        return lines.get(lines.size() - 1);
    }

    @Test
    public void openSendShortcutExpressionAndClose() {
        enter("Aldric");
        assertEquals(Arrays.asList("CitySquareView", "ChatRoom"), d.chain());
        assertFalse(TopMessage.getInstance().messageShow);
        // The angle brackets are dropped from the sent text: the line arrives as "hi bthere" on
        // channel 2 and is also kept in the input history read by getMsgByIndex(0, 4).
        say("hi <b>there");
        Message m = awaitLine("hi bthere");
        assertEquals(2, m.getChannel());
        assertEquals("hi bthere", InputMsgLists.getInstance().getMsgByIndex((byte) 0, 4));
        // Send with an empty box only shows a prompt.
        d.tap(SEND, ROW);
        d.awaitMessage("Type a message first.");

        // The shortcut button, then a phrase in its list, sends that phrase at once, and it also
        // enters the input history.
        d.tap(677, ROW);
        d.tap(620, 40);
        awaitLine("Hello everyone!");
        assertEquals("Hello everyone!", InputMsgLists.getInstance().getMsgByIndex((byte) 0, 4));

        // The expression picker inserts ":D" into the box; the separate send tap posts it.
        d.tap(601, ROW);
        d.tap(256 + 72, 128);
        d.tap(SEND, ROW);
        awaitLine(":D");

        // The chat button closes the room, and TopMessage.messageShow turns true again once the
        // room is gone.
        d.tap(50, 30);
        d.tick(8);
        assertEquals(Arrays.asList("CitySquareView"), d.chain());
        assertTrue(TopMessage.getInstance().messageShow);
        // The room is reopened directly twice, to check that the tap at (400, 420) and back() each
        // close it as well.
        d.top().show(new ChatRoom());
        d.tick(12);
        d.tap(400, 420);
        d.tick(8);
        assertEquals(Arrays.asList("CitySquareView"), d.chain());
        d.top().show(new ChatRoom());
        d.tick(12);
        d.back();
        d.tick(8);
        assertEquals(Arrays.asList("CitySquareView"), d.chain());
    }

    @Test
    public void guildNeedsAGuildHornNeedsAHorn() {
        // Dalia has no guild, so picking the guild channel is refused with a message.
        enter("Dalia");
        d.tap(52, ROW);
        d.tap(60, 260);
        d.awaitMessage("You have not joined a guild yet.");
        // The picker stays open after the refusal.
        d.tap(60, 180);
        d.tick(2);
        // The horn choice without a horn opens a prompt; Cancel keeps the world channel, so the
        // next line is on channel 2.
        assertTrue(d.top() instanceof TipActivity);
        d.tap(475, 330);
        say("back on world");
        assertEquals(2, awaitLine("back on world").getChannel());

        d.tap(52, ROW);
        d.tap(60, 180);
        d.tick(2);
        // Confirming the prompt and the next tap bring the bag to three items; after the channel 1
        // line the bag holds two, so sending used the horn.
        d.tap(325, 330);
        d.tick(2);
        d.tap(330, 220);
        d.await(() -> BagItems.getInstance().getItems().getSize() == 3);
        say("loud");
        assertEquals(1, awaitLine("loud").getChannel());
        d.await(() -> BagItems.getInstance().getItems().getSize() == 2);
        // Without the horn the send raises the shop prompt again; Cancel falls back to world.
        say("again");
        d.tick(2);
        d.tap(475, 330);
        d.tap(SEND, ROW);
        assertEquals(2, awaitLine("again").getChannel());
    }

    @Test
    public void privateReachesOnlyItsTargetAndIsRemembered() throws Exception {
        // Brina logs in before Aldric enters, so her reader thread is already collecting lines.
        Peer brina = new Peer("Brina");
        enter("Aldric");
        d.tap(52, ROW);
        d.tap(60, 220);
        d.tick(2);
        // Private without a name opens the name input: type one.
        d.tap(221, 134);
        assertTrue(d.type("Corwin"));
        d.tap(416, 134);
        say("for corwin");
        // Private lines use channel 5, and the target becomes the first entry of the recent-role
        // list.
        assertEquals(5, awaitLine("for corwin").getChannel());
        assertEquals("Corwin", RecRoleLists.getInstance().getRole(0).getName());

        // The name field opens the input again; pick from the recent list.
        RecRoleLists.getInstance().addRole(new com.evrabex.data.chat.RecentRole(-1, "Brina"));
        d.tap(146, ROW);
        d.tap(161, 182);
        d.tick(4);
        d.tap(400, 98);
        say("for brina");
        awaitLine("for brina");
        // The peer's lines read "channel sender: text", as built in run(); the missing "for
        // corwin" shows a private line reaches only its named target.
        brina.await("5 Aldric: for brina");
        assertFalse(brina.lines.toString().contains("for corwin"));

        // The square's role menu opens the room on private with the name.
        d.back();
        d.tick(8);
        // A room built with a name opens on the private channel to that player.
        d.top().show(new ChatRoom("Brina"));
        d.tick(12);
        say("direct");
        brina.await("5 Aldric: direct");
        brina.close();
        // Back to world: the box is as wide as when the room opens there.
        d.tap(52, ROW);
        d.tap(60, 140);
        d.tick(1);
        // After switching to world the edit box starts at x 104, the same as in a room opened on
        // world.
        assertEquals(104, d.edit(300, ROW).getLeft());

        // Private picked before the box is made: it is made for private.
        d.back();
        d.tick(8);
        d.top().show(new ChatRoom());
        d.tick(5);
        d.tap(52, ROW);
        d.tap(60, 220);
        d.tick(12);
        // When private is picked before the box exists, the box is made at x 194, the private
        // layout.
        assertEquals(194, d.edit(300, ROW).getLeft());
    }

    @Test
    public void attachedItemTravelsWithTheLineAndShowsItsInfo() {
        enter("Aldric");
        // The attach button picks an item; a second tap on it clears the choice, so "plain"
        // carries no bracketed item.
        d.tap(525, ROW);
        d.tap(400, 98);
        d.tap(525, ROW);
        say("plain");
        assertFalse(awaitLine("plain").getText().contains("["));

        d.tap(525, ROW);
        d.tap(400, 98);
        // "<>" marks where the item goes: the line becomes "look<0,id>[Wooden Sword]" with item id
        // 11, while the input history keeps only "look[Wooden Sword]".
        say("look<>");
        Message m = awaitLine("look<0,\\d+>\\[Wooden Sword\\]");
        assertEquals(11, m.getMultiText().getPropsId());
        assertEquals("look[Wooden Sword]", InputMsgLists.getInstance().getMsgByIndex((byte) 0, 4));
        // The x is 18 plus the width of the text before the item plus 10, a point inside the
        // item's name on the first line.
        int x = 18 + SimpleUtil.SMALL_FONT.stringWidth("[World] Aldric: look") + 10;
        d.tap(x, 60 + 26 + 13);
        d.tick(4);
        // Tapping the item opens its info, and the next tap closes it, leaving the room on top.
        assertTrue(d.chain().toString(), d.chain().contains("TipActivity"));
        d.tap(400, 150);
        assertEquals(Arrays.asList("CitySquareView", "ChatRoom"), d.chain());
    }

    @Test
    public void anotherPlayersLineOpensTheRelationBox() throws Exception {
        Peer brina = new Peer("Brina");
        ChatRoom room = enter("Aldric");
        List<EventResult> invites = new ArrayList<EventResult>();
        // Invite choices reach the room's event callback and are collected here; showInvite adds
        // the Invite row to the box.
        room.setIEventCallback((r, s) -> invites.add(r));
        CMsgHandle.showInvite = true;
        brina.say(2, "", "hey");
        awaitLine("hey");
        // Ordinary: Details, Whisper, Blacklist, Invite.
        d.tap(200, 73);
        d.tick(4);
        // Box rows are 44 apart from y 107, so 107 + 3 * 44 is the fourth row, Invite for a
        // stranger, giving one callback.
        d.tap(400, 107 + 3 * 44);
        assertEquals(1, invites.size());
        d.tap(200, 73);
        d.tick(4);
        // The second row, Whisper, switches the room to private to Brina, and the next line
        // reaches only her.
        d.tap(400, 107 + 44);
        say("whisper");
        awaitLine("whisper");
        brina.await("5 Aldric: whisper");

        d.tap(200, 73);
        d.tick(4);
        // Details opens a tip over the room and loads her data into the role handler.
        d.tap(400, 107);
        d.tick(6);
        assertEquals(Arrays.asList("CitySquareView", "ChatRoom", "TipActivity"), d.chain());
        assertEquals("Brina", ConnPool.getRoleHandler().rDetData.name);
        d.back();
        d.tick(2);

        // A friend request made directly through the role handler; the box then shows five rows,
        // so the fourth row is now Blacklist.
        ConnPool.getRoleHandler().reqMakeFriends(brina.id);
        d.tick(4);
        d.tap(200, 73);
        d.tick(4);
        // Friend: Details, Whisper, Mail, Blacklist, Invite.
        d.tap(400, 107 + 3 * 44);
        d.awaitMessage("Brina is on your blacklist now.");
        // Blacklisted: Details only, so the second row's place is outside the box and closes it.
        d.tap(200, 73);
        d.tick(4);
        assertEquals(Arrays.asList("CitySquareView", "ChatRoom", "TipActivity"), d.chain());
        d.tap(400, 107 + 44);
        assertEquals(Arrays.asList("CitySquareView", "ChatRoom"), d.chain());

        // Friends again, the third row (107 + 2 * 44) is Mail, which replaces the room with the
        // mail writer.
        ConnPool.getRoleHandler().reqMakeFriends(brina.id);
        d.tick(4);
        d.tap(200, 73);
        d.tick(4);
        d.tap(400, 107 + 2 * 44);
        d.tick(2);
        assertEquals(Arrays.asList("CitySquareView", "MWriteView"), d.chain());
        // The static is shared with other tests, so it is reset before the test ends.
        CMsgHandle.showInvite = false;
        brina.close();
    }

    /** A second player on its own connection to the stand-in server; keeps the chat lines it receives. */
    static class Peer extends Thread {
        /**
         * Synchronized because run() adds lines on its own thread while await reads them on the
         * test thread.
         */
        final List<String> lines = Collections.synchronizedList(new ArrayList<String>());
        final Socket socket;
        final DataInputStream in;
        /**
         * The first role's id from the role-list answer; tests pass it to reqMakeFriends.
         */
        int id;

        Peer(String name) throws IOException {
            // Login runs synchronously here, before start(), so the reader thread never competes
            // with these reads for the stream.
            String[] a = StandIn.start().getAddress().split(":");
            socket = new Socket(a[0], Integer.parseInt(a[1]));
            in = new DataInputStream(socket.getInputStream());
            send(new Packet(LoginHandler.LOGIN).encodeString(name));
            Packet p = next(LoginHandler.LOGIN);
            p.decodeByte();
            // The int and string from the login answer are sent back with the version "9.9" to ask
            // for the role list.
            send(new Packet(LoginHandler.ROLE_LIST).encodeInt(p.decodeInt()).encodeString(p.decodeString()).encodeString("9.9"));
            p = next(LoginHandler.ROLE_LIST);
            p.decodeByte();
            p.decodeByte();
            id = p.decodeInt();
            send(new Packet(RoleHandler.ROLE_LOGIN).encodeInt(id));
            // A daemon thread does not keep the test JVM running if the socket is never closed.
            setDaemon(true);
            start();
        }

        private Packet next(int cmd) throws IOException {
            Packet p;
            // Packets of other commands are read and dropped until one with the wanted command
            // arrives; this blocks until it does.
            while ((p = Packet.read(in)).getCmd() != cmd) {
            }
            return p;
        }

        void send(Packet p) throws IOException {
            p.write(socket.getOutputStream());
        }

        void say(int channel, String to, String text) throws IOException {
            // Field order: channel byte, -1, target name (empty for public lines), text, and an
            // empty string.
            send(new Packet(AttachHandler.SEND_MESSAGE).encodeByte(channel).encodeInt(-1).encodeString(to)
                    .encodeString(text).encodeString(""));
        }

        void await(String line) throws InterruptedException {
            // Polls up to 100 times at 50 ms, about five seconds, then fails with the lines
            // received so far.
            for (int i = 0; i < 100 && !lines.contains(line); i++) {
                Thread.sleep(50);
            }
            assertTrue(lines.toString(), lines.contains(line));
        }

        void close() throws IOException {
            socket.close();
        }

        @Override
        public void run() {
            try {
                while (true) {
                    Packet p = Packet.read(in);
                    // Only chat lines are kept; every other packet is read and dropped. The
                    // channel byte is read before the text because Java evaluates the
                    // concatenation left to right.
                    if (p.getCmd() == AttachHandler.CHAT_LINE) {
                        p.decodeInt();
                        String name = p.decodeString();
                        lines.add(p.decodeByte() + " " + name + ": " + p.decodeString());
                    }
                }
            } catch (IOException e) {
                // closed
            }
        }
    }
}
