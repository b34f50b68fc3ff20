/*
 * A settings screen: a solid backdrop whose colour depends on whether it was opened in game, a
 * traced title and a back image. Releasing on the image closes the screen.
 */
package com.evrabex.game.square.set;

import com.evrabex.common.Rectangle;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import com.evrabex.window.Activity;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The settings screen: a title and a back button. */
public class Setting extends Activity {

    private Image reg_text6 = ImagesUtil.createImage(R.drawable.reg_text6);
    private boolean inGame;

    public Setting(boolean inGame) {
        this.inGame = inGame;
    }

    @Override
    public void paint(Graphics g) {
        HighGraphics.fillRect(g, 0, 0, 800, 480, inGame ? 0x102030 : 0x0d2a4a);
        UIUtil.drawTraceString(g, Strings.getString(R.string.setting_title), 0, 400, 60, 0xffffff, 0x08447c,
                Graphics.TOP | Graphics.HCENTER);
        HighGraphics.drawImage(g, reg_text6, 340, 398);
    }

    @Override
    public void pointerReleased(int x, int y) {
        // The hit area uses the image's own size at the same place it is drawn, so it follows the
        // image if the art changes.
        if (Rectangle.isIn(x, y, 340, 398, reg_text6.getWidth(), reg_text6.getHeight())) {
            destroy();
        }
    }

    @Override
    public void destroy() {
        // The image is recycled before the screen goes away, so nothing may paint it after
        // destroy.
        reg_text6.recycle();
        super.destroy();
    }

}
