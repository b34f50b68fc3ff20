package com.evrabex.game.battle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrabex.game.battle.role.BattleRole;
import com.evrabex.game.battle.role.BattleRoles;
import com.evrabex.game.battle.role.HeroRole;
import com.umpay.demo.R;

import harness.GameTestRunner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Map 2 of the tutorial from the role's login to the city square, one guide step after another. */
@RunWith(GameTestRunner.class)
public class TutorialMap2Test extends TutorialPlay {

    @Test
    public void map2() {
        enter("2", "TutorTwo");
        BattleRoles roles = BattleRoles.getInstance();
        BattleRole assistant = roles.getAssistant();
        BattleRole m1 = roles.getByMapID(21);
        BattleRole m2 = roles.getByMapID(22);
        HeroRole hero = HeroRole.getInstance();
        assertEquals(2, guide.mapIndex);
        // ASSISTANT: the angle lesson starts.
        awaitSaid(m1, R.string.battle_guide21);
        awaitSaid(assistant, R.string.battle_guide22);
        await(() -> guide.canChangeAngle && roles.isQuiet());
        d.tick(1);
        assertFalse(guide.canPressAttack);
        // DONE_ANGLE
        d.drag(65, 275, 65, 225);
        assertEquals(45, hero.angle);
        awaitSaid(assistant, R.string.battle_guide13);
        assertTrue(guide.canPressAttack);
        // ENCOURAGE on map 2: the monster dodges and comes back.
        fire(10);
        awaitSaid(assistant, R.string.battle_guide34);
        await(() -> guide.apAttack != null);
        assertEquals(780, m1.getMapX());
        // DAMAGED before the rebirth
        fire(40);
        awaitSaid(m1, R.string.battle_guide25);
        // REBORN
        fire(40);
        await(() -> m1.getScale() >= 1.5f && m1.getHp() == 700);
        awaitSaid(assistant, R.string.battle_guide12);
        assertArrayEquals(new int[] { 70, 140, 490 }, guide.killDamages);
        assertEquals(700, Arrays.stream(guide.killDamages).sum());
        // The anger skill, then DAMAGED after the rebirth fills the anger again.
        await(() -> guide.apAttack != null);
        d.tap(600, 425);
        fire(40);
        assertEquals(0, hero.getAnger());
        awaitSaid(m2, R.string.battle_guide26);
        assertEquals(630, m1.getHp());
        assertEquals(hero.getAngerMax(), hero.getAnger());
        fire(10);
        awaitSaid(assistant, R.string.battle_guide35);
        fire(40);
        await(() -> m1.getHp() == 490);
        // SECOND_MONSTER on map 2
        fire(40);
        awaitSaid(assistant, R.string.battle_guide28);
        await(() -> guide.gameOver);
        assertEquals(Arrays.asList("CitySquareView"), d.chain());
    }
}
