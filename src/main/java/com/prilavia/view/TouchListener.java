/*
 * Turns the touch stream of a MatrixImageView into pinch zoom and one-finger drags of its
 * baseMatrix. Each event goes first to the view's scale detector, whose ScaleListener sets
 * touchMode to 2 on a pinch so moves stop dragging. The switch then tracks the drag, and every
 * event ends by applying the matrix and redrawing.
 */
package com.prilavia.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds pinches to the view's scale detector and drags the matrix with one finger. touchMode is 0
 * idle, 1 drag and 2 pinch.
 */
final class TouchListener implements View.OnTouchListener {
    final MatrixImageView view;

    TouchListener(MatrixImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        view.scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            view.last.set(x, y);
            view.start.set(x, y);
            view.touchMode = 1;
            break;
        case MotionEvent.ACTION_MOVE:
            // Only a drag started by ACTION_DOWN moves the matrix; after a pinch or a lifted
            // second finger, touchMode stays off 1 until the next first touch.
            if (view.touchMode == 1) {
                float dx = MatrixImageView.dragDelta(x - view.last.x, view.viewWidth,
                        view.displayWidth * view.currentScale);
                float dy = MatrixImageView.dragDelta(y - view.last.y, view.viewHeight,
                        view.displayHeight * view.currentScale);
                view.baseMatrix.postTranslate(dx, dy);
                view.keepInBounds();
                view.last.set(x, y);
            }
            break;
        case MotionEvent.ACTION_UP:
            view.touchMode = 0;
            // A tap that barely moved counts as a click.
            if (Math.abs(x - view.start.x) < 3 && Math.abs(y - view.start.y) < 3) {
                view.performClick();
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
            view.touchMode = 0;
            break;
        default:
            break;
        }
        view.setImageMatrix(view.baseMatrix);
        view.invalidate();
        // Returning true keeps the rest of the gesture's events coming here.
        return true;
    }
}
