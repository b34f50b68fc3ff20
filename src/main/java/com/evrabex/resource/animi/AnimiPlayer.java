package com.evrabex.resource.animi;

import android.graphics.Paint;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimiPlayer {

    public AnimiPlayer(AnimiInfo info) {
    }

    public void setImage(Image img) {}

    public void setCurrentAction(int action) {}

    public int getCurrentAction() { return 0; }

    public void setDuration(int d) {}

    public void nextFrame() {}

    public void nextFrame(boolean loop) {}

    public boolean isLastFrame() { return false; }

    public void draw(Graphics g, int x, int y) {}

    public void draw(Graphics g, int x, int y, Paint paint) {}

    public void draw(Graphics g, int x, int y, boolean flip, int rotate, Paint paint) {}

    public void drawFrame(Graphics g, int frame, int x, int y, boolean flip, int rotate, Paint paint) {}

    public void drawFrame(Graphics g, int action, int frame, int x, int y, boolean flip, int rotate, Paint paint) {}

}
