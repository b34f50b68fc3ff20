package javax.microedition.lcdui;

import android.graphics.Canvas;

public class Graphics {

    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public void setFont(Font font) {}

    public void setClip(int x, int y, int w, int h) {}

    public Canvas getCanvas() { return null; }

}
