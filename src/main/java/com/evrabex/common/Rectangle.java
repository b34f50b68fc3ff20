package com.evrabex.common;


public class Rectangle {

    public int x;
    public int y;
    public int w;
    public int h;
    public Rectangle(int x, int y, int w, int h) {
    }

    public static boolean isIn(int px, int py, int x, int y, int w, int h) { return false; }

    public static boolean isIn(int px, int py, Rectangle r) { return false; }

}
