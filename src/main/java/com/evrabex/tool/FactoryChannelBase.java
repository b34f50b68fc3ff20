package com.evrabex.tool;

import com.evrabex.window.Activity;

public class FactoryChannelBase {

    public static void alipayDL(android.app.Activity activity, String tradeNo) {}

    public static void showPay(Activity current) {}

}
