package com.evrabex.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.evrabex.adapter.Debug;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import j2ab.android.appstar.J2ABMIDletActivity;
import java.io.InputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImagesUtil {

    /** The chat button: the normal and the pressed state stacked, 80x40 each, drawn here. */
    public static Image imgChatButton = createChatButton();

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

    private static Image createChatButton() {
        Bitmap bmp = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        Graphics g = new Graphics(c);
        for (int i = 0; i < 2; i++) {
            p.setColor(i == 0 ? 0xFF2A6FB0 : 0xFF174470);
            c.drawRoundRect(2, 2 + i * 40, 78, 38 + i * 40, 8, 8, p);
            g.setFont(SimpleUtil.SMALL_FONT);
            HighGraphics.drawString(g, "Chat", 40, 20 + i * 40, Graphics.HCENTER | Graphics.VCENTER, 0xFFFFFF);
        }
        return new Image(bmp);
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
