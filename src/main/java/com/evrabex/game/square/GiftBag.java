package com.evrabex.game.square;

import com.evrabex.data.role.HeroData;
import com.evrabex.game.newhand.NewhandGuide;
import com.evrabex.net.Packet;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.tool.HighGraphics;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Level gifts: the levels of the gifts and index, the next gift to take, from the role login. Its
 * icon sits on the top bar's gift place once the guide is over.
 */
public class GiftBag {

    public static boolean showGuide;
    public static boolean openShow;
    private static GiftBag instance;
    public int index;
    private int[] levels = new int[0];
    private boolean visible = true;
    private Image icon;

    public static GiftBag getInstance() {
        if (instance == null) {
            instance = new GiftBag();
        }
        return instance;
    }

    /** A gift waiting makes the square's newly opened buildings flicker. */
    public void read(Packet p) {
        levels = new int[p.decodeByte()];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = p.decodeInt();
        }
        index = p.decodeInt();
        showGuide = true;
        openShow = checkLevel();
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public boolean checkLevel() {
        return index < levels.length && HeroData.getInstance().level >= levels[index];
    }

    public int getGiftMaxCount() {
        return levels.length;
    }

    public void draw(Graphics g) {
        if (visible && NewhandGuide.getInstance().isGuideOver() && index < levels.length) {
            if (icon == null) {
                icon = ImagesUtil.createImage(R.drawable.gift_bag);
            }
            HighGraphics.drawImage(g, icon, 688, 0);
        }
    }

}
