package com.evrabex.tool;

import android.graphics.Paint;

public class PicColorMatrixAni {

    public PicColorMatrixAni(int[][] matrix) {
    }

    public void start() {}

    public void initPaint(int i) {}

    public Paint getPaint() { return null; }

}
