/*
 * Keeps the one-byte flag of the NEW_MAIL push in a static field; any other command is ignored and
 * nothing is read from it.
 */
package com.evrabex.net.handler;

import com.evrabex.net.Packet;

public class MailHandler {
    public static final int NEW_MAIL = 701;

    /** 1 = the role has new mail. */
    public static int newMailOption;

    public static void handle(Packet p) {
        if (p.getCmd() == NEW_MAIL) {
            newMailOption = p.decodeByte();
        }
    }
}
