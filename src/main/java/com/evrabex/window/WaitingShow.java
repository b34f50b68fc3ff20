package com.evrabex.window;

import android.os.SystemClock;
import com.evrabex.resource.UIUtil;
import com.evrabex.tool.HighGraphics;
import javax.microedition.lcdui.Graphics;

/** A waiting mark over the screen; taps are swallowed while it is shown. */
public class WaitingShow {

    private static boolean showing;

    public static void show() {
        showing = true;
    }

    public static void cancel() {
        showing = false;
    }

    public static boolean isShowing() {
        return showing;
    }

    public static void draw(Graphics g) {
        if (!showing) {
            return;
        }
        UIUtil.drawShadowFrame(g, 0, 0, 800, 480, 0, 96);
        // Eight dots round the centre; the bright one turns every 100 ms.
        int lit = (int) (SystemClock.uptimeMillis() / 100 % 8);
        for (int i = 0; i < 8; i++) {
            double a = Math.PI * i / 4;
            int x = 400 + (int) (Math.cos(a) * 24);
            int y = 240 + (int) (Math.sin(a) * 24);
            HighGraphics.fillRect(g, x - 4, y - 4, 8, 8, i == lit ? 0xffffff : 0x607080);
        }
    }

}
