// Stands in for the j2ab bridge's javax.microedition.lcdui.Font: a Paint with a text size in pixels.
package javax.microedition.lcdui;

import android.graphics.Paint;

public class Font {

    public static final int FACE_SYSTEM = 0;
    public static final int STYLE_BOLD = 1;
    public static final int STYLE_UNDERLINED = 4;
    public static final int SIZE_SMALL = 8;

    private Paint paint;

    public Font(int style, float textSize) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setFakeBoldText((style & STYLE_BOLD) != 0);
        paint.setUnderlineText((style & STYLE_UNDERLINED) != 0);
    }

    /** Sizes for the 800x480 screen: small 18 px, medium 22 px, large (16) 26 px. */
    public static Font getFont(int face, int style, int size) {
        return new Font(style, size == SIZE_SMALL ? 18 : size == 16 ? 26 : 22);
    }

    public Paint getPaint() {
        return paint;
    }

    public int getHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    public int stringWidth(String s) {
        return (int) Math.ceil(paint.measureText(s));
    }

}
