package j2ab.android.appstar.bbt;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
