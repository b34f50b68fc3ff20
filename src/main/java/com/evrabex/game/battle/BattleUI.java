package com.evrabex.game.battle;

import com.evrabex.window.uieditor.ImageWidget;

public class BattleUI {

    public ImageWidget getWeapon() { return null; }

}
