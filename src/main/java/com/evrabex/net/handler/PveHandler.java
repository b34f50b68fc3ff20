package com.evrabex.net.handler;

import com.evrabex.net.ConnPool;
import com.evrabex.net.Packet;

public class PveHandler {
    public static final int GUIDE_OVER = 601;

    /** Tells the server the role has finished the tutorial; no answer. */
    public void reqGuideOver() {
        ConnPool.send(new Packet(GUIDE_OVER));
    }

}
