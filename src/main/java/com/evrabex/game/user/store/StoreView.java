/*
 * A user screen with the menu bar and the title title_store, and nothing more.
 */
package com.evrabex.game.user.store;

import com.evrabex.game.user.show.UserView;
import com.umpay.demo.R;

public class StoreView extends UserView {

    public StoreView() {
        super(R.string.title_store, true);
    }

}
