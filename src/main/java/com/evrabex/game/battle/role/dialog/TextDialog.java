/*
 * A role's text in a framed bubble above a screen point, wrapped to 200 pixels wide on its first
 * draw.
 */
package com.evrabex.game.battle.role.dialog;

import com.evrabex.game.battle.role.BattleRole;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.tool.text.MultiText;
import javax.microedition.lcdui.Graphics;

/** Text in a bubble over the role that says it. */
public class TextDialog extends RoleDialog {

    public final String text;
    private MultiText mt;

    public TextDialog(BattleRole role, String text) {
        this.text = text;
    }

    @Override
    public void draw(Graphics g, int sx, int bottom) {
        if (mt == null) {
            mt = MultiText.parse(text, SimpleUtil.SMALL_FONT, 200);
        }
        // The height fits every line plus 10 pixels of padding, so the bubble grows upward from
        // bottom.
        int h = mt.getLineCount() * (SimpleUtil.SMALL_FONT_HEIGHT + 2) + 10;
        // Centres the 220-wide bubble on sx, with its left edge clamped to 4..576; for example, sx
        // 700 gives 590, which becomes 576.
        int x = Math.max(4, Math.min(sx - 110, 800 - 224));
        UIUtil.drawShadowFrame(g, x, bottom - h, 220, h, 0xffffff, 230);
        mt.draw(g, x + 10, bottom - h + 5, SimpleUtil.SMALL_FONT_HEIGHT + 2, 0x202020);
    }

}
