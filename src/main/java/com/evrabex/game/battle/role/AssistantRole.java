package com.evrabex.game.battle.role;


public class AssistantRole extends BattleRole {

}
