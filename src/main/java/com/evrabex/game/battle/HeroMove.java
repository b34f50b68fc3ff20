package com.evrabex.game.battle;

import com.evrabex.game.battle.guide.Guide;
import com.evrabex.game.battle.role.HeroRole;

/**
 * The hero walking while a move button is held: 6 px a frame, as far as the guide allows. A walk
 * lasts at least STEP frames, so a tap walks one step.
 */
public class HeroMove {

    public static final int STEP = 16;
    private byte direct = -1;
    private boolean held;
    private int frames;

    public void start(byte direct) {
        this.direct = direct;
        held = true;
        frames = STEP;
    }

    public void release() {
        held = false;
    }

    public void stop() {
        direct = -1;
    }

    public void doing() {
        if (direct < 0) {
            return;
        }
        Guide guide = Guide.getInstance();
        HeroRole hero = HeroRole.getInstance();
        if (direct == 0 ? !guide.canMoveLeft : !guide.canMoveRight) {
            stop();
            return;
        }
        hero.setDirect(direct);
        hero.x = Math.max(40, Math.min(hero.getMap().getMapDesc().width - 40, hero.x + (direct == 0 ? -6 : 6)));
        hero.getMap().moveCamera(hero);
        if (--frames <= 0 && !held) {
            stop();
        }
    }

}
