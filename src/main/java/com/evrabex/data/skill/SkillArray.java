package com.evrabex.data.skill;

import com.evrabex.net.Packet;

public class SkillArray {

    private static SkillArray instance;
    private boolean hasStudySkill;

    public static SkillArray getInstance() {
        if (instance == null) {
            instance = new SkillArray();
        }
        return instance;
    }

    /** Whether a skill can be learned now, from the role login. */
    public void read(Packet p) {
        hasStudySkill = p.decodeBoolean();
    }

    public boolean isHasStudySkill() {
        return hasStudySkill;
    }

}
