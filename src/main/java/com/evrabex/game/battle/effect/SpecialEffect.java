package com.evrabex.game.battle.effect;

import com.evrabex.game.battle.role.BattleRole;
import com.evrabex.resource.animi.AnimiPlayer;
import javax.microedition.lcdui.Graphics;

/** An animation played over a role, dy pixels above its feet; unless it loops it is over after its last frame. */
public class SpecialEffect {

    public int tag;
    private BattleRole role;
    private AnimiPlayer ap;
    private int dy;
    private boolean loop;
    private boolean flip;
    private boolean over;

    public SpecialEffect(BattleRole role, AnimiPlayer ap, int dy, boolean loop, boolean flip) {
        this.role = role;
        this.ap = ap;
        this.dy = dy;
        this.loop = loop;
        this.flip = flip;
    }

    public boolean isOver() { return over; }

    public void doing() {
        if (!loop && ap.isLastFrame()) {
            over = true;
        } else {
            ap.nextFrame(loop);
        }
    }

    public void draw(Graphics g, int camX) {
        ap.draw(g, role.x - camX, BattleRole.GROUND_Y - dy, flip && role.getDirect() == 0, 0, null);
    }

}
