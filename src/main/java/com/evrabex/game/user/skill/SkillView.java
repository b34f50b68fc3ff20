package com.evrabex.game.user.skill;

import com.evrabex.window.Activity;

public class SkillView extends Activity {

    public SkillView() {
    }

}
