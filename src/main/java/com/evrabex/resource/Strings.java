package com.evrabex.resource;


public class Strings {

    public static String getString(int stringId) { return null; }

    public static String[] getStringArray(int arrayId) { return null; }

    public static String format(int stringId, Object... args) { return null; }

}
