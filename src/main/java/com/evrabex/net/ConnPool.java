package com.evrabex.net;

import com.evrabex.net.handler.AttachHandler;
import com.evrabex.net.handler.LoginHandler;
import com.evrabex.net.handler.PayHandler;
import com.evrabex.net.handler.PveHandler;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.net.handler.RoomHandler;

public class ConnPool {

    public static PayHandler getPayHandler() { return null; }

    public static RoleHandler getRoleHandler() { return null; }

    public static AttachHandler getAttachHandler() { return null; }

    public static LoginHandler getLoginHandler() { return null; }

    public static RoomHandler getRoomHandler() { return null; }

    public static PveHandler getPveHandler() { return null; }

    public static GameConn getGameConn() { return null; }

    public static void close() {}

}
