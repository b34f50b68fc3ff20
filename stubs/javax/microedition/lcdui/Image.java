// Stands in for the j2ab bridge's javax.microedition.lcdui.Image: an android Bitmap.
package javax.microedition.lcdui;

import android.graphics.Bitmap;

public class Image {

    private Bitmap bitmap;

    public Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void recycle() {
        bitmap.recycle();
    }

}
