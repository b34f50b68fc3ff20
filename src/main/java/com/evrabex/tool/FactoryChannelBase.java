package com.evrabex.tool;

import com.dorvafen.channelutil.pay.PayMainView;
import com.evrabex.resource.Strings;
import com.evrabex.window.Activity;
import com.evrabex.window.MessageManager;
import com.evrabex.window.control.MessageItem;
import com.umpay.demo.R;

public class FactoryChannelBase {

    /** Alipay's trade; this build carries no Alipay client, so the order stays unpaid. */
    public static void alipayDL(android.app.Activity activity, String tradeNo) {
        MessageManager.getInstance().addMessageItem(new MessageItem(Strings.getString(R.string.pay_unpaid)));
    }

    public static void showPay(Activity current) {
        current.show(new PayMainView());
    }

}
