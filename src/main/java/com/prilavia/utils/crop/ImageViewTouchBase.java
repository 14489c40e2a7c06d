package com.prilavia.utils.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows a RotatableBitmap through two matrices: baseMatrix fits the bitmap into the
 * view, suppMatrix adds the user's zoom and pan on top.
 */
public class ImageViewTouchBase extends ImageView {
    final Matrix baseMatrix = new Matrix();
    final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    final RotatableBitmap bitmapDisplayed = new RotatableBitmap(null);
    final Handler handler = new Handler();
    private float maxZoom = 1f;
    /** A setRotatableBitmap call that came before the view had a size. */
    private Runnable onLayoutRunnable;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable pending = onLayoutRunnable;
        if (pending != null) {
            onLayoutRunnable = null;
            pending.run();
        }
        if (bitmapDisplayed.getBitmap() != null) {
            getProperBaseMatrix(bitmapDisplayed, baseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    /**
     * Shows the bitmap fitted to the view. keepScale keeps the user's zoom and pan, otherwise they
     * are reset. Before the view has a size the call waits for the first layout.
     */
    public void setRotatableBitmap(RotatableBitmap bitmap, boolean keepScale) {
        if (getWidth() <= 0) {
            onLayoutRunnable = new DelayedSetRunnable(this, bitmap, keepScale);
            return;
        }
        if (bitmap.getBitmap() != null) {
            getProperBaseMatrix(bitmap, baseMatrix);
            setImageBitmap(bitmap.getBitmap());
        } else {
            baseMatrix.reset();
            setImageBitmap(null);
        }
        bitmapDisplayed.setBitmap(bitmap.getBitmap());
        bitmapDisplayed.setRotation(bitmap.getRotation());
        if (!keepScale) {
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
        maxZoom = computeMaxZoom();
    }

    /** Fits the rotated bitmap into the view, centred, enlarging it at most three times. */
    private void getProperBaseMatrix(RotatableBitmap bitmap, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float width = bitmap.getRotatedWidth();
        float height = bitmap.getRotatedHeight();
        matrix.reset();
        float scale = Math.min(Math.min(viewWidth / width, 3f), Math.min(viewHeight / height, 3f));
        matrix.postConcat(bitmap.getImageMatrix());
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
    }

    /** The zoom that shows the bitmap at four times its own pixels. */
    private float computeMaxZoom() {
        if (bitmapDisplayed.getBitmap() == null) {
            return 1f;
        }
        float fw = (float) bitmapDisplayed.getRotatedWidth() / getWidth();
        float fh = (float) bitmapDisplayed.getRotatedHeight() / getHeight();
        return Math.max(1f, Math.max(fw, fh) * 4f);
    }

    final Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /** The user's zoom factor; 1 is the fitted size. */
    final float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Moves the image so that it fills the view on each asked axis where it is large enough, and
     * is centred where it is smaller.
     */
    final void center(boolean horizontal, boolean vertical) {
        Bitmap bitmap = bitmapDisplayed.getBitmap();
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageViewMatrix().mapRect(rect);
        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (rect.height() < viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (rect.width() < viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        suppMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    /** Zooms to the scale about (centerX, centerY) at once, within the maximum zoom. */
    void zoomTo(float scale, float centerX, float centerY) {
        if (scale > maxZoom) {
            scale = maxZoom;
        }
        float deltaScale = scale / getScale();
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    /** Zooms to the scale about (centerX, centerY) in steps over 300 ms. */
    final void animateZoomTo(float scale, float centerX, float centerY) {
        float oldScale = getScale();
        float incrementPerMs = (scale - oldScale) / 300f;
        handler.post(new ZoomAnimationRunnable(this, System.currentTimeMillis(), oldScale,
                incrementPerMs, centerX, centerY));
    }

    final void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }
}
