package com.evrabex.game;

import com.evrabex.window.ActivityController;

public class GameController {

    private static GameController instance;

    private byte mode;
    private ActivityController controller = new ActivityController();

    public GameController(byte mode) {
        this.mode = mode;
        instance = this;
    }

    public static GameController getInstance() {
        return instance;
    }

    public Object getCurrentController() {
        return controller;
    }
}
