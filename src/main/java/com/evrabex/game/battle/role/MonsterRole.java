package com.evrabex.game.battle.role;


public class MonsterRole extends BattleRole {

}
