/*
 * A UserView screen titled title_first_pay, with false passed as its second argument.
 */
package com.evrabex.game.square.activity;

import com.evrabex.game.user.show.UserView;
import com.umpay.demo.R;

public class FirstPayAct extends UserView {

    public FirstPayAct() {
        super(R.string.title_first_pay, false);
    }

}
