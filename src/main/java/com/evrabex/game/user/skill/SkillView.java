/*
 * A user screen with the menu bar and the title title_skill, and nothing more.
 */
package com.evrabex.game.user.skill;

import com.evrabex.game.user.show.UserView;
import com.umpay.demo.R;

public class SkillView extends UserView {

    public SkillView() {
        super(R.string.title_skill, true);
    }

}
