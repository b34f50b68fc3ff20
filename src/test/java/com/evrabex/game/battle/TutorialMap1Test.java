/*
 * Plays tutorial map 1 start to finish through the screen, checking at each guide step what the
 * assistant and the two monsters say and what the guide's state holds. The steps run in a fixed
 * order: greeting, walking right to the weapon and left to the hat, a miss, the first kill, two
 * more misses, a hit and the second kill. Each step waits for the line or state of the one before
 * it before acting. The test ends when the guide is over and the city square is the only screen.
 */
package com.evrabex.game.battle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.evrabex.data.role.HeroData;
import com.evrabex.game.battle.role.BattleRole;
import com.evrabex.game.battle.role.BattleRoles;
import com.evrabex.game.battle.task.Tasks;
import com.evrabex.resource.Strings;
import com.evrabex.resource.animi.AnimiPlayer;
import com.evrabex.window.uieditor.ImageWidget;
import com.umpay.demo.R;

import harness.GameTestRunner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Map 1 of the tutorial from the role's login to the city square, one guide step after another. */
@RunWith(GameTestRunner.class)
public class TutorialMap1Test extends TutorialPlay {

    @Test
    public void map1() {
        enter("1", "TutorOne");
        BattleController bc = (BattleController) d.top();
        BattleRoles roles = BattleRoles.getInstance();
        BattleRole assistant = roles.getAssistant();
        // Monsters are looked up by their map ids, 21 and 22.
        BattleRole m1 = roles.getByMapID(21);
        BattleRole m2 = roles.getByMapID(22);
        assertEquals(1, guide.mapIndex);
        // ASSISTANT: the greeting, the welcome line, the panel fading in, then the player's turn.
        awaitSaid(assistant, R.string.battle_guide20);
        // The panel is hidden during the greeting and appears only afterwards.
        assertFalse(bc.showPanel);
        await(() -> bc.showPanel);
        await(() -> guide.canMoveRight);
        // WEAPON
        walk(210, () -> guide.doneWeapon);
        d.awaitMessage(Strings.getString(R.string.battle_guide39));
        awaitSaid(assistant, R.string.battle_guide40);
        await(() -> guide.canMoveLeft);
        // HEAD
        walk(100, () -> guide.doneHat);
        d.awaitMessage(Strings.getString(R.string.battle_guide14));
        // The tap accepts the hat, whose key must then be in equip slot 2.
        d.tap(400, 200);
        assertEquals(guide.headKey, HeroData.getInstance().equip.keys[2]);
        awaitSaid(m1, R.string.battle_guide18);
        awaitSaid(assistant, R.string.battle_guide19);
        // ENCOURAGE after a miss
        fire(10);
        awaitSaid(m1, R.string.battle_guide29, R.string.battle_guide30);
        awaitSaid(assistant, R.string.battle_guide31);
        // FIRST_MONSTER
        fire(20);
        await(() -> m2.isVisible() && !m1.isVisible());
        assertArrayEquals(new int[] { 600, 600 }, guide.killDamages);
        awaitSaid(assistant, R.string.battle_guide37);
        assertEquals(Strings.getString(R.string.battle_guide38), Tasks.getInstance().task);
        await(() -> guide.apAttack != null);
        // The light animation survives the first miss but is replaced once the guide counts a
        // second failure.
        AnimiPlayer light = guide.apGuang;
        fire(10);
        awaitSaid(assistant, R.string.battle_guide33);
        assertSame(light, guide.apGuang);
        fire(10);
        await(() -> guide.failCount == 2);
        assertNotSame(light, guide.apGuang);
        // DAMAGED
        fire(36);
        awaitSaid(m2, R.string.battle_guide23);
        assertEquals(400, m2.getHp());
        // SECOND_MONSTER: the weapon fades in, its line shows, then it flies to its widget.
        fire(36);
        // The weapon's text appears first, and only when the guide ends must the weapon's end
        // point match the widget's position.
        await(() -> guide.getWeaponText != null);
        await(() -> guide.gameOver);
        ImageWidget iw = bc.getBattleUI().getWeapon();
        assertEquals(iw.x, guide.getWeaponX);
        assertEquals(iw.y, guide.getWeaponY);
        assertEquals(Arrays.asList("CitySquareView"), d.chain());
    }
}
