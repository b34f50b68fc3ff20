package javax.microedition.lcdui;


public class Font {

    public static final int FACE_SYSTEM = 0;
    public static final int STYLE_BOLD = 1;
    public static final int STYLE_UNDERLINED = 4;
    public static final int SIZE_SMALL = 8;
    public static Font getFont(int face, int style, int size) { return null; }

}
