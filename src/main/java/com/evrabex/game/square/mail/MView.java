/*
 * A UserView screen shown under the mail title string.
 */
package com.evrabex.game.square.mail;

import com.evrabex.game.user.show.UserView;
import com.umpay.demo.R;

public class MView extends UserView {

    public MView(String s) {
        super(R.string.title_mail, true);
    }

}
