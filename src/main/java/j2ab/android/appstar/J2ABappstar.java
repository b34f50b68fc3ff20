package j2ab.android.appstar;


public class J2ABappstar {

    public static void setCurrentActivityResultFlag(byte flag) {}

    public static void openBrowser(String url) {}

}
