// Stands in for the j2ab bridge's javax.microedition.lcdui.Graphics: an android Canvas and the current Font.
package javax.microedition.lcdui;

import android.graphics.Canvas;

public class Graphics {

    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;

    private Canvas canvas;
    private Font font = Font.getFont(Font.FACE_SYSTEM, 0, Font.SIZE_SMALL);
    private int baseCount;
    private int clipCount = -1;

    public Graphics(Canvas canvas) {
        this.canvas = canvas;
        baseCount = canvas.getSaveCount();
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public Font getFont() {
        return font;
    }

    /**
     * The clip lives in its own canvas save, so a new clip replaces the last one instead of
     * shrinking it. Inside a caller's save() the clip only narrows, and the caller's restore()
     * undoes it.
     */
    public void setClip(int x, int y, int w, int h) {
        int count = canvas.getSaveCount();
        if (count == clipCount + 1) {
            canvas.restoreToCount(clipCount);
            clipCount = canvas.save();
        } else if (count == baseCount) {
            clipCount = canvas.save();
        }
        canvas.clipRect(x, y, x + w, y + h);
    }

    public Canvas getCanvas() {
        return canvas;
    }

}
