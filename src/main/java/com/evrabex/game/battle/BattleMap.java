package com.evrabex.game.battle;

import com.evrabex.game.battle.role.BattleRole;
import com.evrabex.game.battle.task.Tasks;
import javax.microedition.lcdui.Graphics;

/** The map and its camera: camX is the map x at the screen's left edge; it pans at most 30 px a frame. */
public class BattleMap {

    private MapDesc mapDesc;
    public int camX;
    private int camTarget;

    public BattleMap(MapDesc desc) {
        mapDesc = desc;
    }

    public MapDesc getMapDesc() { return mapDesc; }

    public void moveCamera(BattleRole role) {
        moveCamera(role, (byte) -1);
    }

    /** Pans to the role; facing direct (0 left, 1 right, -1 none) the camera looks 200 px ahead of it. */
    public void moveCamera(BattleRole role, byte direct) {
        int x = role.getMapX() - 400 + (direct == 1 ? 200 : direct == 0 ? -200 : 0);
        camTarget = Math.max(0, Math.min(x, mapDesc.width - 800));
    }

    public boolean isCameraReached() {
        return camX == camTarget;
    }

    public void setBattleTask(String text) {
        Tasks.getInstance().task = text;
    }

    public void doing() {
        camX += Math.max(-30, Math.min(30, camTarget - camX));
        mapDesc.doing();
    }

    public void draw(Graphics g) {
        mapDesc.drawBackground(g, camX);
    }

}
