/*
 * ImageView whose image is placed by a Matrix. On measure it fits and centers the drawable, and
 * keepInBounds clamps the translation so the scaled image cannot be dragged past the view's edges.
 * displayWidth and displayHeight hold the fitted size at scale 1, which keepInBounds multiplies by
 * currentScale. Touch and pinch events go to a TouchListener and to a ScaleGestureDetector with a
 * ScaleListener, both created with this view.
 */
package com.prilavia.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.prilavia.commons.Logger;

public class MatrixImageView extends ImageView {
    private static final String TAG;

    static {
        TAG = MatrixImageView.class.getSimpleName();
    }

    /**
     * Holds the nine matrix entries and is reused on every keepInBounds call.
     */
    private float[] matrixValues;
    ScaleGestureDetector scaleDetector;
    Matrix baseMatrix;
    float viewWidth;
    float viewHeight;
    PointF last;
    PointF start;
    float minScale;
    float maxScale;
    float currentScale;
    /**
     * Size of the fitted image at scale 1, set in onMeasure and multiplied by currentScale for
     * bounds checks.
     */
    protected float displayWidth;
    protected float displayHeight;
    int touchMode;
    private float lastWidth;
    private float lastHeight;

    public MatrixImageView(Context context) {
        super(context);
        this.touchMode = 0;
        this.last = new PointF();
        this.start = new PointF();
        // Default zoom limits are 0.5 to 3; setMaxScale raises the upper limit to 6.
        this.minScale = 0.5F;
        this.maxScale = 3.0F;
        this.currentScale = 1.0F;
        this.setup(context);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchMode = 0;
        this.last = new PointF();
        this.start = new PointF();
        this.minScale = 0.5F;
        this.maxScale = 3.0F;
        this.currentScale = 1.0F;
        this.setup(context);
    }

    /**
     * Drag delta to apply: none when the content fits inside the view.
     */
    static float dragDelta(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0.0F : delta;
    }

    private void setup(Context context) {
        super.setClickable(true);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this, (byte) 0));
        this.baseMatrix = new Matrix();
        this.matrixValues = new float[9];
        this.setImageMatrix(this.baseMatrix);
        // The MATRIX scale type makes the view draw with the image matrix instead of a built-in
        // fit.
        this.setScaleType(ImageView.ScaleType.MATRIX);
        this.setOnTouchListener(new TouchListener(this));
    }

    /**
     * Returns the shift that brings a translation into its allowed range. The range is [0, view -
     * content] when the content fits, and [view - content, 0] otherwise. E.g. view 100, content
     * 150 and translation 10 give the range [-50, 0], so the result is -10; a translation already
     * in range returns 0.
     */
    private static float computeOffset(float translation, float viewSize, float contentSize) {
        float offset = 0.0F;
        float maxTranslation;
        if (contentSize <= viewSize) {
            maxTranslation = viewSize - contentSize;
            contentSize = 0.0F;
        } else {
            contentSize = viewSize - contentSize;
            maxTranslation = 0.0F;
        }

        if (translation < contentSize) {
            offset = -translation + contentSize;
        } else if (translation > maxTranslation) {
            offset = -translation + maxTranslation;
        }

        return offset;
    }

    final void keepInBounds() {
        this.baseMatrix.getValues(this.matrixValues);
        // Entries 2 and 5 are the x and y translation in Android's matrix layout.
        float translateX = this.matrixValues[2];
        float translateY = this.matrixValues[5];
        // Each translation is replaced by the correction it needs, using the current scaled image
        // size.
        translateX = computeOffset(translateX, this.viewWidth, this.displayWidth * this.currentScale);
        translateY = computeOffset(translateY, this.viewHeight, this.displayHeight * this.currentScale);
        // The matrix is left untouched when it is already in bounds.
        if (translateX != 0.0F || translateY != 0.0F) {
            this.baseMatrix.postTranslate(translateX, translateY);
        }

    }

    public final void setMaxScale() {
        this.maxScale = 6.0F;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = (float) View.MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = (float) View.MeasureSpec.getSize(heightMeasureSpec);
        if (this.lastHeight != this.viewWidth || this.lastHeight != this.viewHeight) {
            // A zero width or height returns without recording the size.
            if (this.viewWidth != 0.0F) {
                if (this.viewHeight == 0.0F) {
                    return;
                }
                this.lastHeight = this.viewHeight;
                this.lastWidth = this.viewWidth;

                // The drawable is fitted only at scale 1, so a re-measure does not undo a zoom.
                if (this.currentScale == 1.0F) {
                    Drawable drawable = this.getDrawable();
                    if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                        return;
                    }

                    float drawableWidth = (float) drawable.getIntrinsicWidth();
                    float drawableHeight = (float) drawable.getIntrinsicHeight();
                    Logger.info(TAG, "_IntrinsicWidth: " + drawableWidth + " _IntrinsicWidth: " + drawableHeight);
                    // Fit the drawable into the view and center it.
                    float scale = Math.min(this.viewWidth / drawableWidth, this.viewHeight / drawableHeight);
                    // E.g. view 400x800 with a 200x200 drawable: scale is min(2, 4) = 2, the x
                    // offset is 0, the y offset is (800 - 400) / 2 = 200, and the display size is
                    // 400x400.
                    this.baseMatrix.setScale(scale, scale);
                    float offsetY = this.viewHeight - drawableHeight * scale;
                    float offsetX = this.viewWidth - drawableWidth * scale;
                    offsetY /= 2.0F;
                    offsetX /= 2.0F;
                    this.baseMatrix.postTranslate(offsetX, offsetY);
                    // Subtracting both margins leaves the size of the fitted image.
                    this.displayWidth = this.viewWidth - offsetX * 2.0F;
                    this.displayHeight = this.viewHeight - offsetY * 2.0F;
                    this.setImageMatrix(this.baseMatrix);
                }

                // Runs for every accepted nonzero size, whether or not the view is zoomed.
                this.keepInBounds();
            }
        }
    }
}
