/*
 * Adds up to three part images drawn over the body. HeroAnimiPosUpdate fills the slots and clears
 * downloaded while a change is pending.
 */
package com.evrabex.resource.roleanimi;

import android.graphics.Paint;
import com.evrabex.tool.HighGraphics;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The hero's figure with its parts: slot 1 the weapon in the hand, slot 2 the head gear. */
public class HeroAnimi extends RoleAnimi {

    Image[] parts = new Image[3];
    boolean downloaded = true;

    public HeroAnimi(Image body) {
        super(body);
    }

    @Override
    public boolean isDownloaded() {
        return downloaded;
    }

    /**
     * Runs inside RoleAnimi.draw's moved canvas, where the foot point is 0, 0 and negative y is
     * up. For a 100-pixel body the weapon goes 4 right and 60 up, and the head gear is centred
     * with its bottom 4 pixels below the body's top.
     */
    @Override
    protected void drawParts(Graphics g, Paint paint) {
        if (parts[1] != null) {
            HighGraphics.drawImage(g, parts[1], 4, -img.getHeight() * 3 / 5, 0, paint);
        }
        if (parts[2] != null) {
            HighGraphics.drawImage(g, parts[2], 0, -img.getHeight() - parts[2].getHeight() + 4, Graphics.HCENTER,
                    paint);
        }
    }

    public void recycle() {
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] != null) {
                parts[i].recycle();
                parts[i] = null;
            }
        }
    }
}
