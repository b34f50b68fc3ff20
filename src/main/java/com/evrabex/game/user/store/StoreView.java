package com.evrabex.game.user.store;

import com.evrabex.window.Activity;

public class StoreView extends Activity {

    public StoreView() {
    }

}
