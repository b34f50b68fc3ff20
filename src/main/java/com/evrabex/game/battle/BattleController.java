/*
 * Waits frame by frame until the room handler raises matchHandlerEnable, then builds the battle
 * and clears that flag. After that, each frame advances the tick, the queued jobs, roles, effects,
 * map, guide, tip and the current monitor, in that order. When the guide reports gameOver, the
 * screen frees its resources and replaces itself with the city square. Touches go to the monitor
 * unless it holds dialog focus; in that case a press skips role dialogs. setMonitor can swap the
 * phase.
 */
package com.evrabex.game.battle;

import android.graphics.Paint;
import com.evrabex.common.DoingManager;
import com.evrabex.game.battle.effect.Effects;
import com.evrabex.game.battle.guide.Guide;
import com.evrabex.game.battle.monitor.Monitor;
import com.evrabex.game.battle.monitor.waiting.WaitingNewRound;
import com.evrabex.game.battle.role.BattleRole;
import com.evrabex.game.battle.role.BattleRoles;
import com.evrabex.game.battle.role.HeroRole;
import com.evrabex.game.battle.skill.EquipedSkills;
import com.evrabex.game.battle.task.Tasks;
import com.evrabex.game.square.subview.CitySquareView;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.RoomHandler;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.roleanimi.HeroAnimi;
import com.evrabex.resource.roleanimi.HeroAnimiPosUpdate;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.window.Activity;
import com.evrabex.window.uieditor.ImageWidget;
import com.umpay.demo.R;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The tutorial battle of a new role, built from the room match the server pushed at role login.
 * Each frame the roles, effects, camera and hints move on and the current monitor runs; the guide's
 * gameOver opens the city square.
 */
public class BattleController extends Activity {

    public boolean showPanel;
    public Paint panelPaint;
    /**
     * Frames left in the panel fade-in; doing counts it down to 0, and paint turns it into the
     * panel's alpha.
     */
    public int panelTick;
    private BattleMap map;
    private BattleRoles roles;
    private Monitor monitor;
    private HeroMove heroMove = new HeroMove();
    private BattleUI ui;
    private Guide guide;
    private Image imgWeapon;
    private Image imgHead;
    /**
     * Counts the frames since the build and is passed to ui.draw.
     */
    private int tick;

    public BattleMap getMap() { return map; }

    public void setMonitor(Monitor monitor) {
        this.monitor = monitor;
    }

    public HeroMove getHeroMove() { return heroMove; }

    public BattleUI getBattleUI() { return ui; }

    /** Map 1 opens with the panel hidden and no weapon; on map 2 the hero holds it and full anger. */
    private void build() {
        RoomHandler room = ConnPool.getRoomHandler();
        room.matchHandlerEnable = false;
        int mapIndex = Guide.getInstance().mapIndex;
        guide = Guide.create(mapIndex);
        map = new BattleMap(new MapDesc(mapIndex));
        // The room's first player entry must be an Integer; it is passed to BattleRoles along with
        // the map.
        roles = BattleRoles.create(mapIndex, (Integer) room.players.get(0), map);
        ui = new BattleUI();
        imgWeapon = ImagesUtil.createImage(R.drawable.battle_weapon);
        imgHead = ImagesUtil.createImage(R.drawable.battle_head);
        // Effects and tasks are shared singletons, cleared so that nothing from an earlier battle
        // carries over.
        Effects.getInstance().clear();
        Tasks.getInstance().clear();
        BattleTip.getInstance().show(null);
        EquipedSkills.getInstance().initSelected();
        HeroRole hero = HeroRole.getInstance();
        // Anger is filled on every map, not only on map 2.
        hero.setAnger((short) hero.getAngerMax());
        if (mapIndex == 2) {
            showPanel = true;
            guide.canShowWeapon = true;
            // The job joins the shared DoingManager queue, which doing runs each frame until the
            // job reports it is done.
            DoingManager.getInstance().put(new HeroAnimiPosUpdate((HeroAnimi) hero.getRoleAnimi(), (byte) 1,
                    guide.weaponKey));
            // Before its rebirth the first monster falls in two hits.
            BattleRole m = roles.getByMapID(21);
            guide.killMonsterID = m.getID();
            // The two hits always add up to the full hp, even when it is odd: hp 101 gives 50 and
            // 51.
            guide.killDamages = new int[] { m.getHpMax() / 2, m.getHpMax() - m.getHpMax() / 2 };
        }
        monitor = new WaitingNewRound(this, true);
    }

    @Override
    public void doing() {
        // Until the room answer arrives, doing returns at once and paint draws nothing, since both
        // check map for null.
        if (map == null) {
            if (!ConnPool.getRoomHandler().matchHandlerEnable) {
                return;
            }
            build();
        }
        tick++;
        if (panelTick > 0) {
            panelTick--;
        }
        DoingManager.getInstance().doing();
        roles.doing();
        Effects.getInstance().doing();
        map.doing();
        guide.doing();
        BattleTip.getInstance().doing();
        // The monitor runs last, so it works on this frame's moved roles, camera and guide state.
        monitor.doing();
        if (guide.gameOver) {
            recycle();
            replace(new CitySquareView());
        }
    }

    @Override
    public void paint(Graphics g) {
        if (map == null) {
            return;
        }
        // The camera offset is read once, so every layer in this frame scrolls by the same amount.
        int camX = map.camX;
        map.draw(g);
        if (guide.weaponShow && !guide.doneWeapon) {
            // Anchor bit 32 is the MIDP BOTTOM flag, so the image stands on GROUND_Y.
            HighGraphics.drawImage(g, imgWeapon, Guide.WEAPON_X - camX, BattleRole.GROUND_Y, Graphics.HCENTER | 32);
        }
        if (guide.headShow && !guide.doneHat) {
            HighGraphics.drawImage(g, imgHead, Guide.HEAD_X - camX, BattleRole.GROUND_Y, Graphics.HCENTER | 32);
        }
        roles.draw(g, camX);
        Effects.getInstance().draw(g, camX);
        map.getMapDesc().drawFade(g);
        monitor.draw(g);
        Tasks.getInstance().draw(g);
        BattleTip.getInstance().draw(g);
        if (showPanel) {
            if (panelPaint != null) {
                // With panelTick at 15 the panel is fully transparent, at 5 its alpha is 255 * 10
                // / 15 = 170, and at 0 it is opaque.
                panelPaint.setAlpha(255 * (15 - panelTick) / 15);
            }
            ui.draw(g, panelPaint, tick);
        }
        roles.drawDialogs(g, camX);
        if (guide.tipEnable) {
            guide.tipArrow.draw(g, guide.tipArrowX, guide.tipArrowY);
        }
        if (guide.getWeapon) {
            ImageWidget iw = ui.getWeapon();
            iw.module.draw(g, guide.getWeaponX, guide.getWeaponY, guide.getWeaponPaint);
            if (guide.getWeaponText != null) {
                Paint p = SimpleUtil.LARGE_FONT.getPaint();
                // The guide's alpha goes into the top 8 bits above RGB 0xffd200, so an alpha of 0
                // hides the text.
                p.setColor(guide.getWeaponTextAlpha << 24 | 0xffd200);
                p.setTextAlign(Paint.Align.CENTER);
                g.getCanvas().drawText(guide.getWeaponText, 400, 280, p);
                // The shared font Paint is set back to left alignment so that other drawing with
                // it is unaffected.
                p.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    @Override
    public void pointerPressed(int x, int y) {
        if (monitor == null) {
            return;
        }
        // While a dialog holds focus, a press only skips dialogs, and drags and releases are
        // dropped.
        if (monitor.dialogFocus()) {
            roles.skipDialogs();
        } else {
            monitor.pointerPressed(x, y);
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (monitor != null && !monitor.dialogFocus()) {
            monitor.pointerDragged(x, y);
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        if (monitor != null && !monitor.dialogFocus()) {
            monitor.pointerReleased(x, y);
        }
    }

    /** The tutorial cannot be left. */
    @Override
    public void back() {
    }

    /**
     * Uses everything that build creates, so it must only run after build.
     */
    private void recycle() {
        roles.recycle();
        ui.recycle();
        guide.recycle();
        imgWeapon.recycle();
        imgHead.recycle();
    }

    @Override
    public void destroy() {
        // Only a built battle has resources to free.
        if (map != null) {
            recycle();
        }
        super.destroy();
    }

}
