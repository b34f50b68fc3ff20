/*
 * Holds the single GameConn and one shared instance of each protocol handler, all created when the
 * class loads. Outgoing packets go through send to the connection's queue. Incoming packets come
 * back from GameConn's reader on the main looper into dispatch, which picks the handler from the
 * command id.
 */
package com.evrabex.net;

import com.evrabex.net.handler.AttachHandler;
import com.evrabex.net.handler.LoginHandler;
import com.evrabex.net.handler.MailHandler;
import com.evrabex.net.handler.PayHandler;
import com.evrabex.net.handler.PveHandler;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.net.handler.RoomHandler;

/**
 * The one game connection and the handlers. A command id's hundreds digit names its handler:
 * 1 login, 2 role, 3 pay, 4 attach/chat, 5 room, 6 pve, 7 mail.
 */
public class ConnPool {
    /**
     * Static and final, so every screen talks over the same connection object. openDirect replaces
     * its socket, not the object itself.
     */
    private static final GameConn gameConn = new GameConn();
    private static final PayHandler payHandler = new PayHandler();
    private static final RoleHandler roleHandler = new RoleHandler();
    private static final AttachHandler attachHandler = new AttachHandler();
    private static final LoginHandler loginHandler = new LoginHandler();
    private static final RoomHandler roomHandler = new RoomHandler();
    private static final PveHandler pveHandler = new PveHandler();

    public static PayHandler getPayHandler() { return payHandler; }

    public static RoleHandler getRoleHandler() { return roleHandler; }

    public static AttachHandler getAttachHandler() { return attachHandler; }

    public static LoginHandler getLoginHandler() { return loginHandler; }

    public static RoomHandler getRoomHandler() { return roomHandler; }

    public static PveHandler getPveHandler() { return pveHandler; }

    public static GameConn getGameConn() { return gameConn; }

    /**
     * GameConn.send drops packets sent while no connection is open.
     */
    public static void send(Packet p) {
        gameConn.send(p);
    }

    public static void close() {
        gameConn.close();
    }

    /** Runs on the main looper: the handler reads the answer into its fields, then sets its flag. */
    static void dispatch(Packet p) {
        // Integer division keeps the hundreds digit, so command 404 gives 4 and goes to the attach
        // handler. A digit with no case is dropped.
        switch (p.getCmd() / 100) {
        case 1:
            loginHandler.handle(p);
            break;
        case 2:
            roleHandler.handle(p);
            break;
        case 3:
            payHandler.handle(p);
            break;
        case 4:
            attachHandler.handle(p);
            break;
        case 5:
            roomHandler.handle(p);
            break;
        case 7:
            // The mail handler is called statically, so no instance of it is kept here.
            MailHandler.handle(p);
            break;
        }
    }
}
