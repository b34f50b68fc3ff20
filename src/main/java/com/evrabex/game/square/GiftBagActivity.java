/*
 * A UserView screen titled title_gift, with false passed as its second argument.
 */
package com.evrabex.game.square;

import com.evrabex.game.user.show.UserView;
import com.umpay.demo.R;

public class GiftBagActivity extends UserView {

    public GiftBagActivity() {
        super(R.string.title_gift, false);
    }

}
