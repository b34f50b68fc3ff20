// Stand-in for the mo9 payment SDK's screen: shows nothing and returns unpaid.
package com.mokredit.payment;

import android.os.Bundle;

public class MktPayment extends android.app.Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
