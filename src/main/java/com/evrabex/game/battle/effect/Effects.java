/*
 * A single shared list of running SpecialEffects. Each frame doing advances every effect, and draw
 * paints the remaining ones offset by the camera x.
 */
package com.evrabex.game.battle.effect;

import java.util.ArrayList;
import javax.microedition.lcdui.Graphics;

/** The effects playing in the battle; an effect is dropped once over. */
public class Effects {

    private static Effects instance;
    private ArrayList<SpecialEffect> list = new ArrayList<SpecialEffect>();

    public static Effects getInstance() {
        if (instance == null) {
            instance = new Effects();
        }
        return instance;
    }

    public void add(SpecialEffect e) {
        list.add(e);
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public void clear() {
        list.clear();
    }

    public void doing() {
        // Walks backwards so that removing index i does not shift the effects still to be visited.
        for (int i = list.size() - 1; i >= 0; i--) {
            list.get(i).doing();
            if (list.get(i).isOver()) {
                list.remove(i);
            }
        }
    }

    public void draw(Graphics g, int camX) {
        for (SpecialEffect e : list) {
            e.draw(g, camX);
        }
    }

}
