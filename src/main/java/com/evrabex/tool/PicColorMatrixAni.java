package com.evrabex.tool;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * A paint whose colour filter steps through the given rows, one every 100 ms once started. Each
 * row is { saturation change in percent (-100 = grey), brightness added to red, green and blue }.
 */
public class PicColorMatrixAni {

    private int[][] matrix;
    private Paint paint = new Paint();
    private int index = -1;
    private long startTime = -1;

    public PicColorMatrixAni(int[][] matrix) {
        this.matrix = matrix;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void initPaint(int i) {
        index = i;
        float b = matrix[i][1];
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1 + matrix[i][0] / 100f);
        cm.postConcat(new ColorMatrix(new float[] { 1, 0, 0, 0, b, 0, 1, 0, 0, b, 0, 0, 1, 0, b, 0, 0, 0, 1, 0 }));
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    public Paint getPaint() {
        if (startTime >= 0) {
            int i = (int) ((System.currentTimeMillis() - startTime) / 100 % matrix.length);
            if (i != index) {
                initPaint(i);
            }
        }
        return paint;
    }

}
