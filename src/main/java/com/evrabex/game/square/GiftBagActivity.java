package com.evrabex.game.square;

import com.evrabex.window.Activity;

public class GiftBagActivity extends Activity {

    public GiftBagActivity() {
    }

}
