package com.evrabex.game.battle.role;

import com.evrabex.game.battle.BattleMap;
import com.evrabex.resource.roleanimi.HeroAnimi;

/** The player's role: it also holds its anger and the angle it shoots at. */
public class HeroRole extends BattleRole {

    private static HeroRole instance;
    private short anger;
    /** Degrees above the ground, 0..90. */
    public int angle;

    public HeroRole(int id, int x, int hpMax, HeroAnimi animi, BattleMap map, int angle) {
        super(id, 0, x, hpMax, animi, map);
        this.angle = angle;
        instance = this;
    }

    public static HeroRole getInstance() { return instance; }

    public int getAngerMax() { return 100; }

    public short getAnger() { return anger; }

    public void setAnger(short anger) { this.anger = anger; }

}
