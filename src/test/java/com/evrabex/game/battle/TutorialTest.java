package com.evrabex.game.battle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evrabex.data.role.HeroData;
import com.evrabex.game.battle.guide.Guide;
import com.evrabex.game.battle.role.BattleRole;
import com.evrabex.game.battle.role.BattleRoles;
import com.evrabex.game.battle.role.HeroRole;
import com.evrabex.game.battle.role.dialog.TextDialog;
import com.evrabex.resource.Strings;
import com.evrabex.resource.animi.AnimiPlayer;
import com.evrabex.window.uieditor.ImageWidget;
import com.umpay.demo.R;

import harness.Driver;
import harness.GameTestRunner;
import harness.StandIn;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class TutorialTest {

    private Driver d;
    private Guide guide;

    private Driver enter(String map, String name) {
        System.setProperty("standin.guideMap", map);
        StandIn.start();
        d = new Driver();
        d.tick(2);
        d.enterGame(name);
        guide = Guide.getInstance();
        return d;
    }

    private static String said(BattleRole r) {
        return r.getDialog() == null ? null : ((TextDialog) r.getDialog()).text;
    }

    private void awaitSaid(BattleRole r, int... ids) {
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
    private void await(BooleanSupplier done) {
        for (int i = 0; i < 3 && !done.getAsBoolean(); i++) {
            try {
                d.await(done);
            } catch (AssertionError e) {
                if (i == 2) {
                    throw e;
                }
            }
        }
    }

    /** Drags back from Attack by power * 4 px, then waits for the guide's next step. */
    private void fire(int power) {
        await(() -> guide.apAttack != null);
        d.drag(710, 425, 710 - power * 4, 425);
        assertTrue(guide.apAttack == null);
    }

    private void walk(int x, BooleanSupplier done) {
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            d.tap(x, 425);
            d.tick(HeroMove.STEP);
        }
    }

    @Test
    public void map1() {
        enter("1", "TutorOne");
        BattleController bc = (BattleController) d.top();
        BattleRoles roles = BattleRoles.getInstance();
        BattleRole assistant = roles.getAssistant();
        BattleRole m1 = roles.getByMapID(21);
        BattleRole m2 = roles.getByMapID(22);
        assertEquals(1, guide.mapIndex);
        // ASSISTANT: the greeting, the welcome line, the panel fading in, then the player's turn.
        System.out.println("T " + (System.currentTimeMillis() % 1000000) + " ASSISTANT: the gr");
        awaitSaid(assistant, R.string.battle_guide20);
        assertFalse(bc.showPanel);
        await(() -> bc.showPanel);
        await(() -> guide.canMoveRight);
        // WEAPON
        System.out.println("T " + (System.currentTimeMillis() % 1000000) + " WEAPON");
        walk(210, () -> guide.doneWeapon);
        System.out.println("weapon at " + HeroRole.getInstance().getMapX());
        await(() -> d.newMessages().contains(Strings.getString(R.string.battle_guide39)));
        awaitSaid(assistant, R.string.battle_guide40);
        await(() -> guide.canMoveLeft);
        // HEAD
        System.out.println("T " + (System.currentTimeMillis() % 1000000) + " HEAD");
        walk(100, () -> guide.doneHat);
        d.tick(10);
        d.tap(400, 200);
        await(() -> HeroData.getInstance().equip.keys[2] == guide.headKey);
        awaitSaid(m1, R.string.battle_guide18);
        awaitSaid(assistant, R.string.battle_guide19);
        // ENCOURAGE after a miss
        System.out.println("T " + (System.currentTimeMillis() % 1000000) + " ENCOURAGE after a");
        fire(10);
        awaitSaid(m1, R.string.battle_guide29, R.string.battle_guide30);
        awaitSaid(assistant, R.string.battle_guide31);
        // FIRST_MONSTER
        System.out.println("T " + (System.currentTimeMillis() % 1000000) + " FIRST_MONSTER");
        fire(20);
        await(() -> m2.isVisible() && !m1.isVisible());
        assertArrayEquals(new int[] { 600, 600 }, guide.killDamages);
        awaitSaid(assistant, R.string.battle_guide37);
        await(() -> guide.apAttack != null);
        AnimiPlayer light = guide.apGuang;
        fire(10);
        awaitSaid(assistant, R.string.battle_guide33);
        assertSame(light, guide.apGuang);
        fire(10);
        await(() -> guide.failCount == 2);
        assertNotSame(light, guide.apGuang);
        // DAMAGED
        System.out.println("T " + (System.currentTimeMillis() % 1000000) + " DAMAGED");
        fire(36);
        for (int i = 0; i < 30; i++) {
            d.tick(1);
            System.out.println("hero " + HeroRole.getInstance().getMapX() + " m2 " + m2.getMapX() + " hp " + m2.getHp() + " said " + said(m2) + " / " + said(assistant) + " fail " + guide.failCount + " round " + guide.killRound + " angle " + HeroRole.getInstance().angle + " power " + bc.getBattleUI().power);
        }
        awaitSaid(m2, R.string.battle_guide23);
        assertEquals(400, m2.getPlayer().hpMax - 600);
        fire(36);
        await(() -> guide.getWeapon);
        await(() -> guide.gameOver);
        ImageWidget iw = bc.getBattleUI().getWeapon();
        assertEquals(iw.x, guide.getWeaponX);
        assertEquals(iw.y, guide.getWeaponY);
        assertEquals(Arrays.asList("CitySquareView"), d.chain());
    }
}
