package com.evrabex.game.battle;

import android.graphics.Paint;
import com.evrabex.game.battle.monitor.Monitor;
import com.evrabex.window.Activity;

public class BattleController extends Activity {

    public boolean showPanel;
    public Paint panelPaint;
    public int panelDick;
    public BattleMap getMap() { return null; }

    public void setMonitor(Monitor monitor) {}

    public HeroMove getHeroMove() { return null; }

    public BattleUI getBattleUI() { return null; }

}
