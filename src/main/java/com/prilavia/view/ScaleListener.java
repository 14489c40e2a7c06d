package com.prilavia.view;

import android.view.ScaleGestureDetector;

/**
 * Pinch zoom of a MatrixImageView, kept between its minScale and maxScale. While the content is
 * smaller than the view it zooms about the view's centre, otherwise about the fingers.
 */
final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final MatrixImageView view;

    ScaleListener(MatrixImageView view, byte unused) {
        this.view = view;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        view.touchMode = 2;
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        float original = view.currentScale;
        view.currentScale *= factor;
        if (view.currentScale > view.maxScale) {
            view.currentScale = view.maxScale;
            factor = view.maxScale / original;
        } else if (view.currentScale < view.minScale) {
            view.currentScale = view.minScale;
            factor = view.minScale / original;
        }
        if (view.displayWidth * view.currentScale <= view.viewWidth
                || view.displayHeight * view.currentScale <= view.viewHeight) {
            view.baseMatrix.postScale(factor, factor, view.viewWidth / 2, view.viewHeight / 2);
        } else {
            view.baseMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        }
        view.keepInBounds();
        return true;
    }
}
