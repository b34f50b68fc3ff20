package com.dorvafen.channelutil.pay;

import com.evrabex.net.Packet;

/** A pay item: the face value paid, the amount of game money it gives and the bonus on top. */
public class PayData {
    private int payType;
    private int payMomey;
    private int backMomey;

    public PayData(Packet p) {
        payType = p.decodeInt();
        payMomey = p.decodeInt();
        backMomey = p.decodeInt();
    }

    public int getPayType() { return payType; }

    public int getPayMomey() { return payMomey; }

    public int getBackMomey() { return backMomey; }

}
