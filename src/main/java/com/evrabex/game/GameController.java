package com.evrabex.game;


public class GameController {

    public GameController(byte mode) {
    }

    public static GameController getInstance() { return null; }

    public Object getCurrentController() { return null; }

}
