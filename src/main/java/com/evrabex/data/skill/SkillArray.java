package com.evrabex.data.skill;


public class SkillArray {

    public static SkillArray getInstance() { return null; }

    public boolean isHasStudySkill() { return false; }

}
