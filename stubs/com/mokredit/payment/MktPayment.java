package com.mokredit.payment;

import com.evrabex.window.Activity;

public class MktPayment extends android.app.Activity {

}
