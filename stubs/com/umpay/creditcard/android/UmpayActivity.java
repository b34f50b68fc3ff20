package com.umpay.creditcard.android;

import com.evrabex.window.Activity;

public class UmpayActivity extends android.app.Activity {

}
