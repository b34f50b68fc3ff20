/*
 * One shared object holds the tutorial's flags and counters, which the monitors and the UI read
 * and flip each frame, plus the guide animations. create replaces the singleton and loads the
 * pickup and guide images. It must run before doing, the init methods or recycle, which use
 * tipArrow and those images; getInstance alone yields an object with them null. doing advances
 * each active hint animation once a frame, and the target banner fades after its last frame.
 */
package com.evrabex.game.battle.guide;

import android.graphics.Paint;
import com.evrabex.game.battle.BattleTip;
import com.evrabex.game.battle.role.BattleRoles;
import com.evrabex.game.battle.role.dialog.RoleDialog;
import com.evrabex.game.battle.role.dialog.TextDialog;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.resource.animi.AnimiInfo;
import com.evrabex.resource.animi.AnimiPlayer;
import com.umpay.demo.R;
import javax.microedition.lcdui.Image;

/** The tutorial's state, read and written by the guide monitors, and its hint animations. */
public class Guide {

    /** Where the weapon and the head lie on map 1; the hero picks them up on reaching them. */
    public static final int WEAPON_X = 540, HEAD_X = 380;

    private static Guide instance;

    public static Guide getInstance() {
        if (instance == null) {
            instance = new Guide();
        }
        return instance;
    }

    /** A fresh state for a new tutorial on mapIndex. */
    public static Guide create(int mapIndex) {
        // Replaces any earlier instance, so flags from a previous tutorial start over at their
        // defaults.
        instance = new Guide();
        instance.mapIndex = mapIndex;
        instance.animiPickupWeapon = new AnimiInfo("/battle/pickup");
        instance.imgPickupWeapon = ImagesUtil.createImage("battle", "pickup");
        instance.animiGuide = new AnimiInfo("/battle/guide");
        instance.imgGuide = ImagesUtil.createImage("battle", "guide");
        instance.tipArrow = instance.player(0);
        return instance;
    }

    public int mapIndex;
    public boolean doneWeapon;
    public boolean doneHat;
    public boolean doneFirstMonster;
    public boolean tipEnable;
    public boolean canPressWeapon;
    public boolean canPressAttack;
    public boolean canWeaponSplash;
    public boolean hasPressedAttack;
    public boolean canShowWeapon;
    public boolean canMoveLeft;
    public boolean canMoveRight;
    public boolean canChangeAngle;
    public boolean upAngleSplash;
    public boolean monster1Visible;
    public boolean gameOver;
    public boolean getWeapon;
    public int killMonsterID;
    public boolean killDamaged;
    /**
     * The damage of each hit, indexed by killRound, which each landed hit advances.
     */
    public int[] killDamages;
    public int killRound;
    public int failCount;
    public int damageIndex;
    public int headKey = 2001;
    public int weaponKey = 1001;
    public AnimiInfo animiPickupWeapon;
    public Image imgPickupWeapon;
    public AnimiPlayer apMubiao;
    public int apMubiaoX;
    public int apMubiaoY;
    public Paint mubiaoPaint;
    public AnimiPlayer apGuang;
    public AnimiPlayer tipArrow;
    public int tipArrowX;
    public int tipArrowY;
    public int getWeaponStep;
    public int getWeaponX;
    public int getWeaponY;
    public Paint getWeaponPaint;
    public String getWeaponText;
    public int getWeaponTextAlpha;
    public boolean weaponShow;
    public boolean headShow;
    /** The power the light on the power bar marks. */
    public int guangPower;
    /** The light over the attack button. */
    public AnimiPlayer apAttack;
    private AnimiInfo animiGuide;
    private Image imgGuide;

    /**
     * Every guide animation is built from the same info and image and differs only in action;
     * action 3 serves both the attack light and the power-bar light.
     */
    private AnimiPlayer player(int action) {
        AnimiPlayer ap = new AnimiPlayer(animiGuide);
        ap.setImage(imgGuide);
        ap.setCurrentAction(action);
        ap.setDuration(3);
        return ap;
    }

    public void initApAttack() {
        apAttack = player(3);
    }

    /** The "target reached" banner, which then fades out. */
    public void initMubiaodacheng() {
        apMubiao = player(4);
        apMubiaoX = 400;
        apMubiaoY = 200;
        // A new Paint starts opaque, and doing lowers its alpha once the banner reaches its last
        // frame.
        mubiaoPaint = new Paint();
    }

    /** A light on the power bar at power n. */
    public void initApGuang(int n) {
        apGuang = player(3);
        guangPower = n;
    }

    public void initPressTip() {
        // Cleared here so that the next press of Attack in the player's turn sets it again.
        hasPressedAttack = false;
        BattleTip.getInstance().show(Strings.getString(R.string.battle_press_tip));
    }

    public void initHead() {
        headShow = true;
        canMoveLeft = true;
    }

    /** Map 1's first lesson: walk right to the weapon. */
    public void initWeapon() {
        weaponShow = true;
        canMoveRight = true;
        tipEnable = true;
        tipArrow.setCurrentAction(2);
        // The arrow sits at (190, 310), above the right button, which starts at (160, 380).
        tipArrowX = 190;
        tipArrowY = 310;
        RoleDialog rd = new TextDialog(BattleRoles.getInstance().getAssistant(), Strings
                .getString(R.string.battle_go_weapon));
        // Shown forever, so BattleRole.doing keeps the dialog after it is over; it stays until
        // another dialog replaces it.
        rd.setShowForever(true);
        BattleRoles.getInstance().getAssistant().setDialog(rd);
    }

    public void doing() {
        tipArrow.nextFrame();
        if (apGuang != null) {
            apGuang.nextFrame();
        }
        if (apAttack != null) {
            apAttack.nextFrame();
        }
        if (apMubiao != null) {
            if (!apMubiao.isLastFrame()) {
                apMubiao.nextFrame(false);
            } else {
                // Fades by 51 a frame, so an opaque banner is gone after 5 frames (255 / 51); max
                // keeps the alpha at 0 from then on.
                mubiaoPaint.setAlpha(Math.max(0, mubiaoPaint.getAlpha() - 51));
            }
        }
    }

    public void recycle() {
        // Frees the two images that create loaded.
        imgPickupWeapon.recycle();
        imgGuide.recycle();
    }

}
