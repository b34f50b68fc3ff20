// Stand-in for the Umpay card payment SDK's screen: shows nothing and returns unpaid.
package com.umpay.creditcard.android;

import android.os.Bundle;

public class UmpayActivity extends android.app.Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
