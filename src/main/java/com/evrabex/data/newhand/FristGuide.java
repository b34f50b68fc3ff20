package com.evrabex.data.newhand;

import android.graphics.Paint;
import android.graphics.Path;

import com.evrabex.net.Packet;

import javax.microedition.lcdui.Graphics;

/** The pointer shown over a feature the first time the guide leads there; step -1 shows none. */
public class FristGuide {

    private static FristGuide instance;
    private int step = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static FristGuide getInstance() {
        if (instance == null) {
            instance = new FristGuide();
            instance.paint.setColor(0xFFFFD200);
        }
        return instance;
    }

    public void read(Packet p) {
        step = p.decodeByte();
    }

    public boolean isShow(int step) {
        return this.step == step;
    }

    /** A bobbing arrow pointing down at (x, y + 20). */
    public void draw(Graphics g, int x, int y) {
        int by = y + (int) (System.currentTimeMillis() / 100 % 10);
        Path path = new Path();
        path.moveTo(x - 15, by);
        path.lineTo(x + 15, by);
        path.lineTo(x, by + 20);
        path.close();
        g.getCanvas().drawPath(path, paint);
    }

}
