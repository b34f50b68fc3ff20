/*
 * A UserView screen shown under the sign-in title string.
 */
package com.evrabex.game.square.podium;

import com.evrabex.game.user.show.UserView;
import com.umpay.demo.R;

public class MpView extends UserView {

    public MpView() {
        super(R.string.title_sign_in, false);
    }

}
