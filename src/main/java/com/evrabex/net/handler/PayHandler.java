/*
 * Sends pay requests (pay data, card, DL, bank and mo9) and decodes their answers in handle,
 * setting each answer's flag after its data fields. No PAY answer is handled. PAY_DL and PAY_BANK
 * answers share tradeNO and payBankEnable, so those fields alone do not show which of the two
 * arrived.
 */
package com.evrabex.net.handler;

import com.dorvafen.channelutil.pay.PayData;
import com.evrabex.net.ConnPool;
import com.evrabex.net.Packet;
import java.util.ArrayList;

public class PayHandler {
    public static final int PAY_DATA = 301, PAY = 302, PAY_DL = 303, PAY_BANK = 304, PAY_MO9 = 305;

    public boolean payInfoEnable;
    public boolean payBankEnable;
    public boolean mo9Enable;
    public String mo9String;
    public String tradeNO;
    public ArrayList<PayData> payDatasMessage = new ArrayList<PayData>();
    public ArrayList<PayData> payDatasMobile = new ArrayList<PayData>();
    public ArrayList<PayData> payDatasUnicom = new ArrayList<PayData>();
    public ArrayList<PayData> payDatasTelecom = new ArrayList<PayData>();

    public void reqData() {
        ConnPool.send(new Packet(PAY_DATA));
    }

    /** A card pay; the server records it and sends no answer. */
    public void reqPay(int roleId, byte payType, String account, String password, int money, int cooperate) {
        // Wire order is roleId, payType, account, password, money, cooperate.
        ConnPool.send(new Packet(PAY).encodeInt(roleId).encodeByte(payType).encodeString(account)
                .encodeString(password).encodeInt(money).encodeInt(cooperate));
    }

    public void reqPayDL(int roleId, int money, int cooperate) {
        ConnPool.send(new Packet(PAY_DL).encodeInt(roleId).encodeInt(money).encodeInt(cooperate));
    }

    public void reqPayBank(int roleId, int money, int cooperate) {
        ConnPool.send(new Packet(PAY_BANK).encodeInt(roleId).encodeInt(money).encodeInt(cooperate));
    }

    public void reqPayMo9(int roleId, int money, int type, String country) {
        ConnPool.send(new Packet(PAY_MO9).encodeInt(roleId).encodeInt(money).encodeInt(type).encodeString(country));
    }

    public void handle(Packet p) {
        switch (p.getCmd()) {
        // The four lists arrive in the fixed order message, mobile, unicom, telecom, each as a
        // byte count and then PayData items. The locals keep that read order, and the fields are
        // assigned only after all four are read.
        case PAY_DATA:
            ArrayList<PayData> message = readPayDatas(p);
            ArrayList<PayData> mobile = readPayDatas(p);
            ArrayList<PayData> unicom = readPayDatas(p);
            payDatasTelecom = readPayDatas(p);
            payDatasUnicom = unicom;
            payDatasMobile = mobile;
            payDatasMessage = message;
            payInfoEnable = true;
            break;
        case PAY_DL:
        // Both answers have the same body, a single trade number string.
        case PAY_BANK:
            tradeNO = p.decodeString();
            payBankEnable = true;
            break;
        case PAY_MO9:
            mo9String = p.decodeString();
            mo9Enable = true;
            break;
        }
    }

    /**
     * A count byte of 0 or less gives an empty list; each PayData decodes itself from p.
     */
    private static ArrayList<PayData> readPayDatas(Packet p) {
        ArrayList<PayData> list = new ArrayList<PayData>();
        for (int i = p.decodeByte(); i > 0; i--) {
            list.add(new PayData(p));
        }
        return list;
    }
}
