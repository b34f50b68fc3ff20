package com.evrabex.adapter;


public class Debug {

    public static void d(Object... msg) {}

    public static void w(String msg) {}

    public static void i(String msg) {}

}
