package com.evrabex.resource.roleanimi;

import android.graphics.Canvas;
import android.graphics.Paint;
import com.evrabex.tool.HighGraphics;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A role's figure: its image standing on the point x, y, scaled, mirrored when facing left, turned when fallen. */
public class RoleAnimi {

    protected Image img;

    public RoleAnimi(Image img) {
        this.img = img;
    }

    public boolean isDownloaded() {
        return true;
    }

    public void draw(Graphics g, int x, int y, float scale, boolean left, int rotate, Paint paint) {
        Canvas c = g.getCanvas();
        c.save();
        c.translate(x, y);
        c.rotate(rotate);
        c.scale(left ? -scale : scale, scale);
        HighGraphics.drawImage(g, img, -img.getWidth() / 2, -img.getHeight(), 0, paint);
        drawParts(g, paint);
        c.restore();
    }

    protected void drawParts(Graphics g, Paint paint) {
    }

    public int getHeight() {
        return img.getHeight();
    }
}
