package com.evrabex;

import com.evrabex.game.GameController;

public class MainController {

    public static boolean beRun;
    public static MainController getInstance() { return null; }

    public void show(GameController controller) {}

}
