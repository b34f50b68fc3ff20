package com.evrabex.data;

import com.evrabex.net.ConnPool;
import com.evrabex.net.Packet;
import com.evrabex.net.handler.LoginHandler;

/** The web links of the login screens: the answer gives the address to open. */
public class RegLogin {

    public static boolean linkWebEnable;
    public static String linkWebUrl;

    public static void reqLinkWeb(byte type) {
        ConnPool.send(new Packet(LoginHandler.LINK_WEB).encodeByte(type));
    }

}
