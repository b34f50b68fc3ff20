/*
 * A user screen with the menu bar and the title title_smithy, and nothing more.
 */
package com.evrabex.game.user.smithy;

import com.evrabex.game.user.show.UserView;
import com.umpay.demo.R;

public class Smithy extends UserView {

    public Smithy() {
        super(R.string.title_smithy, true);
    }

}
