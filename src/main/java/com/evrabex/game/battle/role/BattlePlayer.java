/*
 * Holds the maximum hp that BattleRole clamps its hp to and scales its hp bar by.
 */
package com.evrabex.game.battle.role;


public class BattlePlayer {

    public int hpMax;

    public BattlePlayer(int hpMax) {
        this.hpMax = hpMax;
    }
}
