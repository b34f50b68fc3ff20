/*
 * A UserView screen titled title_activity, with false passed as its second argument.
 */
package com.evrabex.game.square.activity;

import com.evrabex.game.user.show.UserView;
import com.umpay.demo.R;

public class ActivityView extends UserView {

    public ActivityView() {
        super(R.string.title_activity, false);
    }

}
