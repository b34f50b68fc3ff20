package com.dorvafen.channelutil.pay;


public class PayData {

    public int getPayType() { return 0; }

    public int getPayMomey() { return 0; }

    public int getBackMomey() { return 0; }

}
