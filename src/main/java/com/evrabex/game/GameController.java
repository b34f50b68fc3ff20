/*
 * Builds the game screen for a mode: mode 1 opens the battle and any other mode opens the city
 * square, each inside a fresh ActivityController. Every construction replaces the instance that
 * getInstance returns, and getInstance returns null before the first one.
 */
package com.evrabex.game;

import com.evrabex.game.battle.BattleController;
import com.evrabex.game.square.subview.CitySquareView;
import com.evrabex.window.ActivityController;

public class GameController {

    private static GameController instance;

    private byte mode;
    private ActivityController controller = new ActivityController();

    public GameController(byte mode) {
        this.mode = mode;
        instance = this;
        controller.show(mode == 1 ? new BattleController() : new CitySquareView());
    }

    public static GameController getInstance() {
        return instance;
    }

    public Object getCurrentController() {
        return controller;
    }
}
