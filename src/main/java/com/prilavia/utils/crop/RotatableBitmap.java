/*
 * Pairs a bitmap with a rotation in degrees and derives the size and the transform of the bitmap
 * as shown after rotation. getImageMatrix uses getRotatedWidth and getRotatedHeight to place the
 * rotated image at the origin.
 */
package com.prilavia.utils.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class RotatableBitmap {
    private Bitmap bitmap;
    private int rotation;

    public RotatableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    /**
     * True for odd multiples of 90 after integer division. So 90, 270 and -90 swap width and
     * height, 0 and 180 do not, and 45 counts as 0.
     */
    private boolean isSideways() {
        return this.rotation / 90 % 2 != 0;
    }

    public final int getRotation() {
        return this.rotation;
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final Matrix getImageMatrix() {
        Matrix matrix = new Matrix();
        // Moves the bitmap center to the origin, rotates there, then moves the image to the center
        // of the rotated bounds. E.g. 200x100 at 90: translate (-100,-50), rotate, translate
        // (50,100), so the top-left corner lands at (100,0) inside 100x200.
        if (this.rotation != 0) {
            matrix.preTranslate((float) (-(this.bitmap.getWidth() / 2)), (float) (-(this.bitmap.getHeight() / 2)));
            matrix.postRotate((float) this.rotation);
            matrix.postTranslate((float) (this.getRotatedWidth() / 2), (float) (this.getRotatedHeight() / 2));
        }

        return matrix;
    }

    public final int getRotatedHeight() {
        int height;
        if (this.isSideways()) {
            height = this.bitmap.getWidth();
        } else {
            height = this.bitmap.getHeight();
        }

        return height;
    }

    public final int getRotatedWidth() {
        int width;
        if (this.isSideways()) {
            width = this.bitmap.getHeight();
        } else {
            width = this.bitmap.getWidth();
        }

        return width;
    }
}
