package com.evrabex.game.duplicate;

import static org.junit.Assert.assertEquals;

import com.evrabex.game.newhand.NewhandGuide;

import harness.Driver;
import harness.GameTestRunner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class DuplicateTest {

    // DuplicateSelect: list cells, difficulty buttons 1-4, pass buttons 1-4, confirm.
    static final int[] CELL_X = {256, 395, 534}, BTN_X = {266, 361, 456, 551};
    static final int CELL_Y = 123, DIF_Y = 346, PASS_Y = 276, CONFIRM_X = 400, CONFIRM_Y = 394;

    private final DuplicateController dc = DuplicateController.getInstance();
    private Driver d;

    private void enter(String name) {
        d = Driver.enter(name);
        d.messages();
        // the square's black temple
        d.tap(642, 380);
        d.await(() -> d.chain().size() == 2);
    }

    private void confirm() {
        d.tap(CONFIRM_X, CONFIRM_Y);
        d.await(() -> d.chain().size() == 2 && d.top() != null && dc.currentPass != null);
    }

    private String room() {
        return dc.currentDup.id + "/" + dc.currentPass.id + "/" + dc.dif;
    }

    @Test
    public void selectionOpensWithTipsAndConfirmAppliesTheChange() {
        enter("Aldric");
        // No duplicate in the room: the tip, the first one chosen at difficulty 1 (from 0), its last open pass.
        assertEquals(Arrays.asList("Pick a dungeon first."), d.messages());
        d.tap(CELL_X[2], CELL_Y);
        assertEquals(Arrays.asList("Opens at level 40."), d.messages());
        d.tap(BTN_X[3], DIF_Y);
        assertEquals(Arrays.asList("Hell difficulty is still locked."), d.messages());
        d.tap(BTN_X[1], DIF_Y);
        d.tap(BTN_X[2], PASS_Y);
        assertEquals(Arrays.asList("This stage is locked. Clear the one before it first."), d.messages());
        confirm();
        assertEquals("1/102/2", room());
        assertEquals(Arrays.asList("CitySquareView", "TipActivity"), d.chain());
        // The goods box closes with OK; the next entry opens on the room's duplicate, without the tip.
        d.tap(400, 341);
        dc.currentPass = null;
        dc.enter(d.top());
        d.await(() -> d.chain().size() == 2);
        confirm();
        assertEquals("1/102/2", room());
        assertEquals(Arrays.asList(), d.messages());
    }

    @Test
    public void confirmOnTheDefaultDuplicateDoesNothing() {
        // Kell (level 2) cannot open the first duplicate (level 3): nothing is chosen, confirm stays.
        enter("Kell");
        assertEquals(Arrays.asList("Pick a dungeon first.", "Opens at level 3."), d.messages());
        dc.currentPass = null;
        d.tap(CONFIRM_X, CONFIRM_Y);
        d.tick(10);
        assertEquals(Arrays.asList("CitySquareView", "TipActivity"), d.chain());
        assertEquals(null, dc.currentPass);
    }

    @Test
    public void goodsCellOpensItsInfoBox() {
        enter("Aldric");
        confirm();
        assertEquals("1/103/1", room());
        d.tap(297, 182);
        d.tick(1);
        assertEquals(Arrays.asList("CitySquareView", "TipActivity", "TipActivity"), d.chain());
        d.back();
        d.tap(297 + 62, 182);
        assertEquals(2, d.chain().size());
    }

    @Test
    public void difficultyChangeKeepsOrReplacesThePassAndIsClamped() {
        enter("Aldric");
        // Pass 2 stays at difficulty 2, pass 1 replaces it at 3.
        d.tap(BTN_X[1], PASS_Y);
        d.tap(BTN_X[1], DIF_Y);
        confirm();
        assertEquals("1/102/2", room());
        d.tap(400, 341);
        dc.enter(d.top());
        d.await(() -> d.chain().size() == 2);
        d.tap(BTN_X[2], DIF_Y);
        confirm();
        assertEquals("1/101/3", room());
        d.tap(400, 341);
        // A solo duplicate with two in the room asks first: Cancel keeps the box, OK applies at the clamped 1.
        dc.enter(d.top());
        d.await(() -> d.chain().size() == 2);
        d.tap(CELL_X[1], CELL_Y);
        d.tap(CONFIRM_X, CONFIRM_Y);
        assertEquals(3, d.chain().size());
        d.tap(475, 330);
        assertEquals(2, d.chain().size());
        d.tap(CONFIRM_X, CONFIRM_Y);
        d.tap(325, 330);
        d.await(() -> dc.currentDup.id == 2);
        assertEquals("2/202/1", room());
    }

    @Test
    public void guideTaskSixStepFourConfirmsBySelf() {
        // Hilde (level 4) is at the guided duplicate task, step 4: a tap on the guide's hint confirms.
        enter("Hilde");
        d.messages();
        d.tap(400, 132);
        d.await(() -> dc.currentPass != null);
        assertEquals("1/103/1", room());
        assertEquals(5, NewhandGuide.getInstance().getGuideStep());
    }
}
