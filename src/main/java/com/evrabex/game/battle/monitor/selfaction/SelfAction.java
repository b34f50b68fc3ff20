/*
 * Runs one player turn as a small state machine. AIM takes presses and drags, FLY animates the
 * shot for FLY_FRAMES, and land checks the hit. BOOM shows the blast for BOOM_FRAMES, and then
 * next hands control to a GuideMonitor chosen from the outcome. While aiming, reaching the weapon
 * or head spot also hands over to a GuideMonitor. Guide flags gate each button, and BattleUI.power
 * carries the drag length into the shot and is reset when the turn ends.
 */
package com.evrabex.game.battle.monitor.selfaction;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.evrabex.game.battle.BattleController;
import com.evrabex.game.battle.BattleUI;
import com.evrabex.game.battle.guide.Guide;
import com.evrabex.game.battle.monitor.Monitor;
import com.evrabex.game.battle.monitor.guide.GuideMonitor;
import com.evrabex.game.battle.role.BattleRole;
import com.evrabex.game.battle.role.BattleRoles;
import com.evrabex.game.battle.role.HeroRole;
import com.evrabex.game.battle.skill.EquipedSkills;
import com.evrabex.resource.SoundManager;
import com.evrabex.window.uieditor.ImageWidget;
import com.umpay.demo.R;
import javax.microedition.lcdui.Graphics;

/**
 * The player's turn: walk, pick up the weapon and the head, change the angle, and fire by dragging
 * back from Attack (the drag's length is the power) or with the weapon's anger skill chosen. The
 * shot lands bombX = x + power * 12 * sin(2 * angle) ahead of the hero; where it lands picks the
 * guide's next step.
 */
public class SelfAction extends Monitor {

    private static final int AIM = 0, FLY = 1, BOOM = 2, FLY_FRAMES = 12, BOOM_FRAMES = 8;

    private Guide guide = Guide.getInstance();
    private HeroRole hero = HeroRole.getInstance();
    private BattleUI ui;
    private int state;
    private int frame;
    private ImageWidget pressed;
    private int pressX;
    private int pressY;
    private int startAngle;
    private int fromX;
    private int bombX;
    private boolean anger;
    private BattleRole target;
    private boolean hit;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelfAction(BattleController bc) {
        super(bc);
        ui = bc.getBattleUI();
    }

    @Override
    public void doing() {
        if (state == AIM) {
            battle.getHeroMove().doing();
            // Checked after the move step, so the hand-over comes on the first frame the hero
            // stands at or past WEAPON_X (540), or at or before HEAD_X (380), while the matching
            // done flag is still false.
            if (guide.weaponShow && !guide.doneWeapon && hero.getMapX() >= Guide.WEAPON_X) {
                battle.setMonitor(new GuideMonitor(battle, GuideMonitor.OPTION_WEAPON));
            } else if (guide.headShow && !guide.doneHat && hero.getMapX() <= Guide.HEAD_X) {
                battle.setMonitor(new GuideMonitor(battle, GuideMonitor.OPTION_HEAD));
            }
        } else if (++frame == FLY_FRAMES && state == FLY) {
            land();
        } else if (frame == BOOM_FRAMES && state == BOOM) {
            next();
        }
    }

    /** Miss: ENCOURAGE; a hit that does not kill: DAMAGED; a kill: the next monster, the rebirth or the end. */
    private void next() {
        ui.power = 0;
        byte option;
        if (!hit) {
            option = GuideMonitor.OPTION_ENCOURAGE;
        } else if (target.getHp() > 0) {
            option = GuideMonitor.OPTION_DAMAGED;
        } else if (guide.mapIndex == 1) {
            option = GuideMonitor.OPTION_SECOND_MONSTER;
            // On map 1 a kill of MONSTER1_ID gives FIRST_MONSTER and marks it done, and any other
            // kill gives SECOND_MONSTER.
            if (target.getMapID() == GuideMonitor.MONSTER1_ID) {
                guide.doneFirstMonster = true;
                option = GuideMonitor.OPTION_FIRST_MONSTER;
            }
        } else {
            // On other maps a kill made while doneFirstMonster is still false leads to REBORN.
            option = guide.doneFirstMonster ? GuideMonitor.OPTION_SECOND_MONSTER : GuideMonitor.OPTION_REBORN;
        }
        GuideMonitor gm = new GuideMonitor(battle, option);
        gm.bombX = bombX;
        battle.setMonitor(gm);
    }

    /** A hit on the monster to kill deals the kill plan's damage for this round. */
    private void land() {
        target = BattleRoles.getInstance().getByID(guide.killMonsterID);
        // A hit needs the bomb within getHitRange of the target's x. At scale 1 that is 30 px, so
        // bombX 600 hits a monster at 616 but 650 misses.
        hit = target != null && target.isVisible() && Math.abs(bombX - target.getMapX()) <= target.getHitRange();
        if (hit) {
            // killRound must stay below killDamages.length, since each hit reads the next entry;
            // setHp clamps the result to 0..hpMax.
            target.setHp(target.getHp() - guide.killDamages[guide.killRound]);
            guide.killRound++;
            guide.killDamaged = true;
        }
        state = BOOM;
        frame = 0;
    }

    private void fire() {
        EquipedSkills skills = EquipedSkills.getInstance();
        anger = skills.selected == EquipedSkills.ANGER;
        if (anger) {
            hero.setAnger((short) 0);
            skills.initSelected();
        }
        fromX = hero.getMapX();
        // The range is power * 12 * sin(2 * angle), signed by facing. Power 50 at 45 degrees gives
        // 600 px, at 30 degrees about 519 px, and angle 0 or 90 gives 0.
        bombX = fromX + (hero.getDirect() == 0 ? -1 : 1)
                * (int) (ui.power * 12 * Math.sin(Math.toRadians(2 * hero.angle)));
        state = FLY;
        frame = 0;
        SoundManager.getInstance().playEffect(R.raw.sfx_407);
    }

    @Override
    public void pointerPressed(int x, int y) {
        if (state != AIM) {
            return;
        }
        // Buttons are tested in this order and only one acts per press. The weapon toggles the
        // anger skill only with full anger.
        if (ui.left.contains(x, y) && guide.canMoveLeft) {
            battle.getHeroMove().start((byte) 0);
        } else if (ui.right.contains(x, y) && guide.canMoveRight) {
            battle.getHeroMove().start((byte) 1);
        } else if (ui.angle.contains(x, y) && guide.canChangeAngle) {
            pressed = ui.angle;
            startAngle = hero.angle;
        } else if (ui.attack.contains(x, y) && guide.canPressAttack) {
            pressed = ui.attack;
            guide.hasPressedAttack = true;
            guide.apAttack = null;
        } else if (ui.getWeapon().contains(x, y) && guide.canShowWeapon && guide.canPressWeapon
                && hero.getAnger() == hero.getAngerMax()) {
            EquipedSkills skills = EquipedSkills.getInstance();
            skills.selected = skills.selected == EquipedSkills.ANGER ? -1 : EquipedSkills.ANGER;
            guide.canWeaponSplash = false;
        }
        pressX = x;
        pressY = y;
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (pressed == ui.angle) {
            // Dragging 2 px up raises the angle 1 degree, clamped to 0..90; from 45, a drag 30 px
            // up gives 60.
            hero.angle = Math.max(0, Math.min(90, startAngle + (pressY - y) / 2));
        } else if (pressed == ui.attack) {
            // Power is the drag distance in any direction divided by 4 and capped at POWER_MAX:
            // 120 px gives 30, and 200 px or more gives 50.
            ui.power = Math.min(BattleUI.POWER_MAX, (int) Math.hypot(x - pressX, y - pressY) / 4);
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        // Ends a held walk, which still finishes its minimum steps, then applies the final
        // position as one last drag.
        battle.getHeroMove().release();
        pointerDragged(x, y);
        ImageWidget w = pressed;
        pressed = null;
        if (w == ui.attack) {
            fire();
        } else if (w == ui.angle && hero.angle != startAngle && guide.upAngleSplash) {
            // The first change of the angle ends the angle lesson.
            guide.upAngleSplash = false;
            battle.setMonitor(new GuideMonitor(battle, GuideMonitor.OPTION_DONE_ANGLE));
        }
    }

    @Override
    public void draw(Graphics g) {
        Canvas c = g.getCanvas();
        int camX = battle.getMap().camX;
        int sy = BattleRole.GROUND_Y - 40;
        if (state == AIM) {
            double a = Math.toRadians(hero.angle);
            int len = 40 + ui.power * 2;
            paint.setColor(0xffffffff);
            paint.setStrokeWidth(3);
            int hx = hero.getMapX() - camX;
            c.drawLine(hx, sy, hx + (hero.getDirect() == 0 ? -1 : 1) * (float) (len * Math.cos(a)),
                    sy - (float) (len * Math.sin(a)), paint);
        } else if (state == FLY) {
            float t = frame / (float) FLY_FRAMES;
            // The arc peaks at t = 0.5, where 4t(1-t) is 1, at a height of range * tan(angle) / 4.
            // The angle is capped at 80 degrees so tan stays bounded.
            float peak = Math.abs(bombX - fromX) * (float) Math.tan(Math.toRadians(Math.min(hero.angle, 80))) / 4;
            paint.setColor(anger ? 0xffff6f00 : 0xff202020);
            c.drawCircle(fromX + (bombX - fromX) * t - camX, sy - peak * 4 * t * (1 - t), anger ? 10 : 6, paint);
        } else {
            paint.setColor(anger ? 0xc0ff3d00 : 0xc0ffa000);
            // The blast radius grows 4 px per BOOM frame from 10, or from 20 for an anger shot.
            c.drawCircle(bombX - camX, BattleRole.GROUND_Y - 10, (anger ? 20 : 10) + frame * 4, paint);
        }
    }

}
