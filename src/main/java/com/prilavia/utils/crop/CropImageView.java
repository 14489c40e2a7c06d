package com.prilavia.utils.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The picture of CropImage with its CropWindow drawn on top. Dragging inside the window moves it,
 * dragging an edge resizes it; on release the view zooms and pans so that the window stays in
 * sight.
 */
public class CropImageView extends ImageViewTouchBase {
    CropWindow cropWindow;
    private int motionEdge = 1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        // The window follows every zoom and pan of the picture.
        if (cropWindow != null) {
            cropWindow.imageMatrix.set(matrix);
            cropWindow.updateDisplayRect();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropWindow != null) {
            cropWindow.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropWindow == null) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            motionEdge = cropWindow.getHitZone(event.getX(), event.getY());
            if (motionEdge != 1) {
                lastX = event.getX();
                lastY = event.getY();
                cropWindow.setMode(motionEdge == 32 ? EditMode.Move : EditMode.Grow);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (motionEdge != 1) {
                cropWindow.applyDrag(motionEdge, event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                ensureVisible();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (motionEdge != 1) {
                centerOnWindow();
                cropWindow.setMode(EditMode.None);
            }
            motionEdge = 1;
            break;
        default:
            break;
        }
        return true;
    }

    /** Pans the picture so that the window is inside the view. */
    private void ensureVisible() {
        Rect rect = cropWindow.cropRect;
        int panLeft = Math.max(0, -rect.left);
        int panRight = Math.min(0, getWidth() - rect.right);
        int panTop = Math.max(0, -rect.top);
        int panBottom = Math.min(0, getHeight() - rect.bottom);
        int dx = panLeft != 0 ? panLeft : panRight;
        int dy = panTop != 0 ? panTop : panBottom;
        if (dx != 0 || dy != 0) {
            panBy(dx, dy);
        }
    }

    /** Zooms so that the window takes about 60% of the view, about the window's centre. */
    private void centerOnWindow() {
        Rect rect = cropWindow.cropRect;
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        float zoom = Math.min(getWidth() * 0.6f / rect.width(), getHeight() * 0.6f / rect.height())
                * getScale();
        zoom = Math.max(1f, zoom);
        if (Math.abs(zoom - getScale()) / zoom > 0.1f) {
            float[] center = {cropWindow.rawRect.centerX(), cropWindow.rawRect.centerY()};
            getImageMatrix().mapPoints(center);
            animateZoomTo(zoom, center[0], center[1]);
        }
        ensureVisible();
    }
}
