package com.evrabex.net.handler;

import com.dorvafen.channelutil.pay.PayData;
import java.util.ArrayList;

public class PayHandler {

    public boolean payInfoEnable;
    public boolean payBankEnable;
    public boolean mo9Enable;
    public String mo9String;
    public String tradeNO;
    public ArrayList<PayData> payDatasMessage;
    public ArrayList<PayData> payDatasMobile;
    public ArrayList<PayData> payDatasUnicom;
    public ArrayList<PayData> payDatasTelecom;
    public void reqData() {}

    public void reqPay(int roleId, byte payType, String account, String password, int money, int cooperate) {}

    public void reqPayDL(int roleId, int money, int cooperate) {}

    public void reqPayBank(int roleId, int money, int cooperate) {}

    public void reqPayMo9(int roleId, int money, int type, String country) {}

}
