package com.evrabex.game.square.subview;

import com.evrabex.window.Activity;

public class CitySquareView extends Activity {

    public void recordMapX() {}

}
