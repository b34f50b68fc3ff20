/*
 * Holds an image and a rectangle within it, and draws only that rectangle with its top-left at a
 * given screen point, passing everything on to HighGraphics.drawImage.
 */
package com.evrabex.window.uieditor;

import android.graphics.Paint;
import com.evrabex.tool.HighGraphics;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A rectangle cut from an image. */
public class ImageModule {

    public Image img;
    public int clipX;
    public int clipY;
    public int clipW;
    public int clipH;

    public ImageModule(Image img, int clipX, int clipY, int clipW, int clipH) {
        this.img = img;
        this.clipX = clipX;
        this.clipY = clipY;
        this.clipW = clipW;
        this.clipH = clipH;
    }

    public void draw(Graphics g, int x, int y, Paint paint) {
        HighGraphics.drawImage(g, img, x, y, clipX, clipY, clipW, clipH, paint);
    }
}
