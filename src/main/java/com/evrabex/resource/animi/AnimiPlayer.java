package com.evrabex.resource.animi;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Plays the actions of an AnimiInfo over an image; each frame lasts 'duration' calls of nextFrame. */
public class AnimiPlayer {

    private AnimiInfo info;
    private Image img;
    private int action;
    private int frame;
    private int duration = 1;
    private int tick;
    private Rect src = new Rect();
    private Rect dst = new Rect();

    public AnimiPlayer(AnimiInfo info) {
        this.info = info;
    }

    public void setImage(Image img) {
        this.img = img;
    }

    /** Starts the action from its first frame, even when it is the current one. */
    public void setCurrentAction(int action) {
        this.action = action;
        frame = 0;
        tick = 0;
    }

    public int getCurrentAction() {
        return action;
    }

    public void setDuration(int d) {
        duration = d;
    }

    /** Advances and starts the action over after its last frame. */
    public void nextFrame() {
        nextFrame(true);
    }

    /** Advances; without loop the action stays on its last frame. */
    public void nextFrame(boolean loop) {
        if (++tick < duration || action >= info.actions.length) {
            return;
        }
        tick = 0;
        if (!isLastFrame()) {
            frame++;
        } else if (loop) {
            frame = 0;
        }
    }

    public boolean isLastFrame() {
        return action >= info.actions.length || frame >= info.actions[action].length - 1;
    }

    public void draw(Graphics g, int x, int y) {
        drawFrame(g, action, frame, x, y, false, 0, null);
    }

    public void draw(Graphics g, int x, int y, Paint paint) {
        drawFrame(g, action, frame, x, y, false, 0, paint);
    }

    /** flip mirrors left-right, then the frame turns by rotate degrees clockwise about x, y. */
    public void draw(Graphics g, int x, int y, boolean flip, int rotate, Paint paint) {
        drawFrame(g, action, frame, x, y, flip, rotate, paint);
    }

    public void drawFrame(Graphics g, int frame, int x, int y, boolean flip, int rotate, Paint paint) {
        drawFrame(g, action, frame, x, y, flip, rotate, paint);
    }

    public void drawFrame(Graphics g, int action, int frame, int x, int y, boolean flip, int rotate, Paint paint) {
        if (img == null || action >= info.actions.length || frame >= info.actions[action].length) {
            return;
        }
        int[] f = info.frames[info.actions[action][frame]];
        Canvas c = g.getCanvas();
        c.save();
        c.translate(x, y);
        c.rotate(rotate);
        if (flip) {
            c.scale(-1, 1);
        }
        for (int i = 0; i + 2 < f.length; i += 3) {
            int[] m = info.modules[f[i]];
            src.set(m[0], m[1], m[0] + m[2], m[1] + m[3]);
            dst.set(f[i + 1], f[i + 2], f[i + 1] + m[2], f[i + 2] + m[3]);
            c.drawBitmap(img.getBitmap(), src, dst, paint);
        }
        c.restore();
    }

}
