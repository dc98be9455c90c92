/*
 * Pairs a bitmap with a rotation in degrees and works out the matrix and on-screen size needed to
 * draw it turned. getMatrix uses getRotatedWidth and getRotatedHeight, which swap width and height
 * whenever isSideways reports an odd number of quarter-turns. recycle frees the bitmap and nulls
 * the field, so setBitmap must supply a new one before the size or matrix methods are called again
 * with a non-zero rotation.
 */
package com.sybelio.jzt.activity.takeimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotateBitmap {
    public static final String TAG = "RotateBitmap";

    private Bitmap bitmap;
    private int rotation;

    public RotateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    public RotateBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // Only this constructor reduces the angle modulo 360, so 450 becomes 90; setRotation
        // stores its argument unchanged.
        this.rotation = rotation % 360;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Matrix getMatrix() {
        Matrix m = new Matrix();

        // Example: a 200x100 bitmap at 90 degrees is shifted by (-100,-50), rotated, then moved by
        // (50,100), half of the 100x200 rotated box, so its top-left lands at the origin.
        if (rotation != 0) {
            // Put the bitmap center to the origin point
            m.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));

            // Rotate the bitmap
            m.postRotate(rotation);

            // Move the bitmap to the center of the rotated box
            m.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);
        }

        return m;
    }

    public boolean isSideways() {
        // Counts whole quarter-turns with integer division: 90 gives 1 (sideways), 180 gives 2
        // (not), 270 gives 3, and 135 also gives 1, so it counts as sideways.
        return (rotation / 90) % 2 != 0;
    }

    public int getRotatedHeight() {
        return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
    }

    public int getRotatedWidth() {
        return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

}
