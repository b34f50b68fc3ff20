package com.evrabex.resource;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import com.evrabex.adapter.Debug;
import com.evrabex.tool.HighGraphics;
import com.umpay.demo.R;
import j2ab.android.appstar.J2ABMIDletActivity;
import java.io.InputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImagesUtil {

    /** The chat button: the normal and the pressed state stacked, 80x40 each. */
    public static Image imgChatButton = createImage(R.drawable.chat_button);

    private static BitmapFactory.Options options() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        return opts;
    }

    /** Decodes res/drawable-nodpi/x.png at its own size. */
    public static Image createImage(int drawableId) {
        return new Image(BitmapFactory.decodeResource(J2ABMIDletActivity.DEFAULT_ACTIVITY.getResources(),
                drawableId, options()));
    }

    /** Decodes assets/dir/name.png; dir may be "". Null when the file cannot be read. */
    public static Image createImage(String dir, String name) {
        String path = (dir.length() == 0 ? "" : dir + "/") + name + ".png";
        try {
            InputStream in = J2ABMIDletActivity.DEFAULT_ACTIVITY.getAssets().open(path);
            try {
                return new Image(BitmapFactory.decodeStream(in, null, options()));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Debug.w("image not found: " + path);
            return null;
        }
    }

    /** The normal half of the chat button at ChatRoom's button place (10, 10). */
    public static void drawChatBtn(Graphics g) {
        HighGraphics.drawImage(g, imgChatButton, 10, 10, 0, 0, imgChatButton.getWidth(),
                imgChatButton.getHeight() / 2);
    }

    public static void drawRoleLevel(Graphics g, int level, int x, int y) {
        UIUtil.drawTraceString(g, "Lv" + level, 0, x, y, 0xFFFF66, 0x000000, Graphics.HCENTER | Graphics.VCENTER);
    }

    /** "VIPn" scaled by sx, sy about x, y; grey when the VIP has lapsed. */
    public static void drawVipLevel(Graphics g, int x, int y, int vipLevel, boolean isVip, float sx, float sy) {
        Canvas c = g.getCanvas();
        c.save();
        c.scale(sx, sy, x, y);
        UIUtil.drawTraceString(g, "VIP" + vipLevel, 0, x, y, isVip ? 0xFFD700 : 0x888888, 0x000000,
                Graphics.HCENTER | Graphics.VCENTER);
        c.restore();
    }

}
