/*
 * Draws a flat two-colour scene with ground marks every 200 map px, shifted by the camera. It also
 * runs a darkening fade: while the fade is enabled, doing raises the alpha by 20 a frame up to
 * ALPHA_MAX, and drawFade paints a black layer at that alpha.
 */
package com.evrabex.game.battle;

import com.evrabex.game.battle.role.BattleRole;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import javax.microedition.lcdui.Graphics;

/** A tutorial map: its width, its colours and the fade that darkens its background. */
public class MapDesc {

    public static final int ALPHA_MAX = 160;

    public int width = 1200;
    private int skyColor;
    private int groundColor;
    private boolean backgroundAlphaEnable;
    private int backgroundAlpha;

    public MapDesc(int mapIndex) {
        // Only map 1 gets the blue sky and green ground; any other index gets the brown pair.
        skyColor = mapIndex == 1 ? 0x5d9ad6 : 0xd68a5d;
        groundColor = mapIndex == 1 ? 0x4e7d32 : 0x7d5a32;
    }

    public void setBackgroundAlphaEnable(boolean b) {
        backgroundAlphaEnable = b;
        if (!b) {
            // Disabling resets the fade at once, while enabling keeps the current alpha.
            backgroundAlpha = 0;
        }
    }

    public boolean isBackgroundAlphaEnable() { return backgroundAlphaEnable; }

    public boolean isBackgroundAlphaOver() { return backgroundAlpha == ALPHA_MAX; }

    public void doing() {
        if (backgroundAlphaEnable) {
            // From 0 the alpha reaches 160 after 8 frames, and only then does
            // isBackgroundAlphaOver turn true.
            backgroundAlpha = Math.min(ALPHA_MAX, backgroundAlpha + 20);
        }
    }

    public void drawBackground(Graphics g, int camX) {
        HighGraphics.fillRect(g, 0, 0, 800, 480, skyColor);
        HighGraphics.fillRect(g, 0, BattleRole.GROUND_Y, 800, 480 - BattleRole.GROUND_Y, groundColor);
        for (int x = 0; x <= width; x += 200) {
            HighGraphics.fillRect(g, x - camX, BattleRole.GROUND_Y - 12, 4, 12, groundColor);
        }
    }

    public void drawFade(Graphics g) {
        if (backgroundAlpha > 0) {
            UIUtil.drawShadowFrame(g, 0, 0, 800, 480, 0x000000, backgroundAlpha);
        }
    }

}
