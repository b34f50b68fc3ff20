/*
 * A UserView screen titled title_invite, with false passed as its second argument.
 */
package com.evrabex.game.square.activity;

import com.evrabex.game.user.show.UserView;
import com.umpay.demo.R;

public class InvitedFridsAct extends UserView {

    public InvitedFridsAct() {
        super(R.string.title_invite, false);
    }

}
