/*
 * Gives tutorial tests a shared entry and a set of waits and gestures. enter sets the guide map
 * before logging in and keeps the Driver and Guide for later steps. awaitSaid waits until a role's
 * text dialog shows any one of the given strings. fire and walk drive the Attack button and the
 * ground.
 */
package com.evrabex.game.battle;

import static org.junit.Assert.assertTrue;

import com.evrabex.game.battle.guide.Guide;
import com.evrabex.game.battle.role.BattleRole;
import com.evrabex.game.battle.role.dialog.TextDialog;
import com.evrabex.resource.Strings;

import harness.Driver;

import java.util.function.BooleanSupplier;

/** Plays the tutorial battle through the screen, as a player would. */
public abstract class TutorialPlay {

    protected Driver d;
    protected Guide guide;

    protected Driver enter(String map, String name) {
        // Set before Driver.enter so the guide starts on the chosen map.
        System.setProperty("standin.guideMap", map);
        d = Driver.enter(name);
        guide = Guide.getInstance();
        return d;
    }

    protected static String said(BattleRole r) {
        // A role with no dialog gives null, which never equals a string.
        return r.getDialog() == null ? null : ((TextDialog) r.getDialog()).text;
    }

    protected void awaitSaid(BattleRole r, int... ids) {
        await(() -> {
            for (int id : ids) {
                if (Strings.getString(id).equals(said(r))) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Waits up to 15 s. */
    protected void await(BooleanSupplier done) {
        // Calls d.await up to three times and rethrows only the third failure.
        for (int i = 0;; i++) {
            try {
                d.await(done);
                return;
            } catch (AssertionError e) {
                if (i == 2) {
                    throw e;
                }
            }
        }
    }

    /** Drags back from Attack by power * 4 px, then waits for the guide's next step. */
    protected void fire(int power) {
        await(() -> guide.apAttack != null);
        // With power 10 the drag runs from x 710 to 670.
        d.drag(710, 425, 710 - power * 4, 425);
        assertTrue(guide.apAttack == null);
    }

    protected void walk(int x, BooleanSupplier done) {
        // At most ten taps, each followed by HeroMove.STEP ticks, stopping as soon as done holds.
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            d.tap(x, 425);
            d.tick(HeroMove.STEP);
        }
    }
}
