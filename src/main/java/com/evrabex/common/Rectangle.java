/*
 * A box of x, y, width and height with hit tests; isIn treats the left and top edges as inside and
 * the right and bottom as outside, so (10, 0) misses a box at 0, 0 that is 10 wide.
 */
package com.evrabex.common;


public class Rectangle {

    public int x;
    public int y;
    public int w;
    public int h;
    public Rectangle(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public static boolean isIn(int px, int py, int x, int y, int w, int h) {
        return px >= x && py >= y && px < x + w && py < y + h;
    }

    public static boolean isIn(int px, int py, Rectangle r) {
        return isIn(px, py, r.x, r.y, r.w, r.h);
    }

}
