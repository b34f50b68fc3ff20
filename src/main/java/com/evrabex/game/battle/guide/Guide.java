package com.evrabex.game.battle.guide;

import android.graphics.Paint;
import com.evrabex.resource.animi.AnimiInfo;
import com.evrabex.resource.animi.AnimiPlayer;
import javax.microedition.lcdui.Image;

public class Guide {

    private static Guide instance;

    public static Guide getInstance() {
        if (instance == null) {
            instance = new Guide();
        }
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
    public int[] killDamages;
    public int killRound;
    public int failCount;
    public int damageIndex;
    public int headKey;
    public int weaponKey;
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
    public void initApAttack() {}

    public void initMubiaodacheng() {}

    public void initApGuang(int n) {}

    public void initPressTip() {}

    public void initHead() {}

}
