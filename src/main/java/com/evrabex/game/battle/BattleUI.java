/*
 * Builds the action buttons from one strip image, each widget a 100x90 cell picked by index, and
 * draws them with the power bar and the hint lights each frame. draw reads the Guide singleton to
 * decide which buttons show or blink. It reads the hero for the angle and the anger. The power
 * field is written by the player's turn and only read here, and recycle frees the strip image that
 * every widget shares.
 */
package com.evrabex.game.battle;

import android.graphics.Paint;
import com.evrabex.game.battle.guide.Guide;
import com.evrabex.game.battle.role.HeroRole;
import com.evrabex.game.battle.skill.EquipedSkills;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.window.uieditor.ImageModule;
import com.evrabex.window.uieditor.ImageWidget;
import com.umpay.demo.R;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The action panel: move left and right, the angle, attack, and the weapon (its anger skill), with
 * the power bar over the weapon and attack and the anger bar under it.
 */
public class BattleUI {

    /**
     * The power bar starts at (POWER_X, POWER_Y) and takes 4 px per power point, so a full bar at
     * POWER_MAX 50 is 200 px wide.
     */
    public static final int POWER_X = 550, POWER_Y = 355, POWER_MAX = 50;

    private Image img = ImagesUtil.createImage(R.drawable.battle_ui);
    public final ImageWidget left = widget(0, 50, 380);
    public final ImageWidget right = widget(1, 160, 380);
    public final ImageWidget angle = widget(2, 15, 230);
    public final ImageWidget attack = widget(3, 660, 380);
    private final ImageWidget weapon = widget(4, 550, 380);
    /** The power of the shot being aimed, 0..POWER_MAX. */
    public int power;

    private ImageWidget widget(int index, int x, int y) {
        // The index selects a 100 px column of the strip: index 3 (attack) reads x 300..399, y
        // 0..89.
        return new ImageWidget(new ImageModule(img, index * 100, 0, 100, 90), x, y);
    }

    public ImageWidget getWeapon() { return weapon; }

    public void draw(Graphics g, Paint paint, int tick) {
        Guide guide = Guide.getInstance();
        HeroRole hero = HeroRole.getInstance();
        // Toggles every 4 ticks: ticks 0-3 draw and 4-7 hide, so a splashing widget flashes with
        // an 8-tick period.
        boolean blink = tick / 4 % 2 == 0;
        left.draw(g, paint);
        right.draw(g, paint);
        if (!guide.upAngleSplash || blink) {
            angle.draw(g, paint);
        }
        UIUtil.drawTraceString(g, hero.angle + "\u00b0", 0, angle.x + 50, angle.y + 75, 0xffffff, 0x000000,
                Graphics.HCENTER | Graphics.VCENTER);
        attack.draw(g, paint);
        if (guide.canShowWeapon && (!guide.canWeaponSplash || blink)) {
            weapon.draw(g, paint);
            // The anger bar is 6 px high and scaled to the widget's 100 px width, so anger 30 of
            // 60 fills 50 px.
            HighGraphics.fillRect(g, weapon.x, weapon.y + 84, 100 * hero.getAnger() / hero.getAngerMax(), 6, 0xff6f00);
            if (EquipedSkills.getInstance().selected == EquipedSkills.ANGER) {
                UIUtil.drawShadowFrame(g, weapon.x, weapon.y, 100, 84, 0xffffff, 110);
            }
        }
        HighGraphics.fillRect(g, POWER_X, POWER_Y, POWER_MAX * 4, 12, 0x202020);
        HighGraphics.fillRect(g, POWER_X, POWER_Y, power * 4, 12, 0xffd200);
        if (guide.apGuang != null) {
            guide.apGuang.draw(g, POWER_X + guide.guangPower * 4, POWER_Y + 6);
        }
        if (guide.apAttack != null) {
            guide.apAttack.draw(g, attack.x + 50, attack.y + 45);
        }
    }

    public void recycle() {
        img.recycle();
    }

}
