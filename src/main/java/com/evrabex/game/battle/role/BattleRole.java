/*
 * Each frame doing runs the role's current command and dialog, dropping a finished dialog unless
 * it is shown forever. draw paints the animation with its feet on GROUND_Y and an hp bar above it,
 * and drawDialog places the dialog above that bar. The command starts as a standing one and is
 * swapped with setCommand; hp lives here, while its maximum sits in the BattlePlayer.
 */
package com.evrabex.game.battle.role;

import android.graphics.Paint;
import com.evrabex.game.battle.BattleMap;
import com.evrabex.game.battle.role.command.RoleCommand;
import com.evrabex.game.battle.role.command.StandCommand;
import com.evrabex.game.battle.role.dialog.RoleDialog;
import com.evrabex.resource.roleanimi.RoleAnimi;
import com.evrabex.tool.HighGraphics;
import javax.microedition.lcdui.Graphics;

/** A role on the battle map; x is where its feet stand, direct 0 faces left and 1 right. */
public class BattleRole {

    public static final int GROUND_Y = 370;

    /**
     * id and mapID can differ, and BattleRoles looks roles up by either.
     */
    private int id;
    private int mapID;
    public int x;
    /** Degrees the figure is turned; a falling role turns to 90. */
    public int rotate;
    private byte direct = 1;
    private float scale = 1;
    private boolean visible = true;
    private int hp;
    private BattlePlayer player;
    private RoleDialog dialog;
    private RoleCommand command;
    private RoleAnimi roleAnimi;
    private BattleMap map;

    public BattleRole(int id, int mapID, int x, int hpMax, RoleAnimi animi, BattleMap map) {
        this.id = id;
        this.mapID = mapID;
        this.x = x;
        player = new BattlePlayer(hpMax);
        hp = hpMax;
        roleAnimi = animi;
        this.map = map;
        // Starts with a command, since doing and BattleRoles.isQuiet call it without a null check.
        command = new StandCommand(this);
    }

    public int getID() { return id; }

    public int getMapID() { return mapID; }

    public int getMapX() { return x; }

    public float getScale() { return scale; }

    public void setScale(float s) { scale = s; }

    public BattlePlayer getPlayer() { return player; }

    public int getHpMax() { return player.hpMax; }

    public int getHp() { return hp; }

    public void setHp(int hp) {
        // Overkill damage stops at 0, which SelfAction reads as a kill.
        this.hp = Math.max(0, Math.min(hp, player.hpMax));
    }

    public RoleDialog getDialog() { return dialog; }

    public void setDialog(RoleDialog d) { dialog = d; }

    public RoleCommand getCommand() { return command; }

    public void setCommand(RoleCommand c) { command = c; }

    public RoleAnimi getRoleAnimi() { return roleAnimi; }

    public BattleMap getMap() { return map; }

    public byte getDirect() { return direct; }

    public void setDirect(byte d) { direct = d; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean v) { visible = v; }

    /** Half the width a shot must land within to hit this role. */
    public int getHitRange() {
        // At scale 1 a shot within 30 px hits; at scale 1.5 the range is 45 px.
        return (int) (30 * scale);
    }

    public void doing() {
        command.doing();
        if (dialog != null) {
            dialog.doing();
            // A forever dialog stays after it is over, and isQuiet already counts it as quiet.
            if (dialog.isOver() && !dialog.isShowForever()) {
                dialog = null;
            }
        }
    }

    public void draw(Graphics g, int camX) {
        if (!visible) {
            return;
        }
        int sx = x - camX;
        roleAnimi.draw(g, sx, GROUND_Y, scale, direct == 0, rotate, (Paint) null);
        // The bar sits 14 px above the scaled figure's top, so a 100 px tall figure at scale 1
        // puts it at y 256.
        int top = GROUND_Y - (int) (roleAnimi.getHeight() * scale) - 14;
        HighGraphics.fillRect(g, sx - 30, top, 60, 6, 0x400000);
        // The width is 60 * hp / hpMax in integer math, so 250 of 500 hp fills 30 px.
        HighGraphics.fillRect(g, sx - 30, top, 60 * hp / player.hpMax, 6, 0xe53935);
    }

    /** Drawn over the action panel. */
    public void drawDialog(Graphics g, int camX) {
        if (visible && dialog != null) {
            dialog.draw(g, x - camX, GROUND_Y - (int) (roleAnimi.getHeight() * scale) - 18);
        }
    }
}
