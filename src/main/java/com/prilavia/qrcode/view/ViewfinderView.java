/*
 * Draws the scanning overlay. It darkens the area around the camera's framing rectangle, then
 * draws either a result bitmap or an animated laser strip with corner markers and dots for
 * candidate points. Points come in through addPossibleResultPoint. Each onDraw swaps them out
 * under the view's monitor, which guards the possibleResultPoints reference. While no result
 * bitmap is set, every onDraw schedules the next redraw of the frame area, and that keeps the
 * animation running. Clearing the bitmap with clearResultBitmap restarts the loop.
 */
package com.prilavia.qrcode.view;

import com.prilavia.marry.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.prilavia.qrcode.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {

    /**
     * A single Paint is reused for every shape, and draw steps set its color before use; setColor
     * also replaces the alpha.
     */
    private final Paint paint = new Paint();
    private Bitmap laserBitmap;
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    private final int laserColor;
    private final int resultPointColor;
    /**
     * Top edge of the laser strip in canvas pixels. It is seeded from frame.top on the first draw,
     * then advances 5 px per animated frame.
     */
    private int scanLineTop = 0;

    /**
     * Points gathered since the last draw. Both addPossibleResultPoint and onDraw reach it only
     * while holding this view's monitor.
     */
    private Collection<ResultPoint> possibleResultPoints;
    /**
     * Points drawn in the previous frame, redrawn once more smaller and faded. It is null when
     * that frame had none.
     */
    private Collection<ResultPoint> lastPossibleResultPoints;
    private int laserWidth;
    private int laserHeight;
    private Rect laserSrcRect;
    /**
     * Destination rect for the laser bitmap, rebuilt on every animated draw at the current
     * scanLineTop.
     */
    private Rect previewFrame;
    /**
     * False until the first draw with a non-null framing rect, which seeds scanLineTop.
     */
    private boolean firstDraw;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize these once for performance rather than calling them every time in onDraw().
        Resources resources = getResources();
        // The laser size and a source rect covering the whole bitmap are cached here. onDraw
        // stretches the bitmap to the frame width at its native height.
        laserBitmap = BitmapFactory.decodeResource(resources, R.drawable.laser);
        laserWidth = laserBitmap.getWidth();
        laserHeight = laserBitmap.getHeight();
        laserSrcRect = new Rect(0, 0, laserWidth, laserHeight);
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        laserColor = resources.getColor(R.color.viewfinder_frame);
        resultPointColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    /**
     * Dropping the result bitmap and invalidating brings back the scanning branch of onDraw, which
     * restarts the self-scheduled redraw loop.
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        // Uses the same monitor onDraw holds when it swaps the set out.
        synchronized (this) {
            possibleResultPoints.add(point);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without a framing rect nothing is drawn and no redraw is posted.
        Rect frame = CameraManager.getInstance().getFramingRect();
        if (frame == null) {
            return;
        }
        if (!firstDraw) {
            firstDraw = true;
            scanLineTop = frame.top;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // These four rects tile everything outside the frame: a top band, left and right strips,
        // and a bottom band. The +1 offsets treat frame.right and frame.bottom as inclusive edges,
        // so the mask starts one pixel beyond them.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
                paint);
        canvas.drawRect(0, frame.bottom + 1, width, height,
                paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            // This branch posts no redraw, so the overlay stays still until something invalidates
            // the view again.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {

            // Move the scan line down and wrap it back to the top of the frame
            scanLineTop += 5;

            // The wrap keeps the whole strip inside the frame. Example: with frame top 100, bottom
            // 400 and a 20 px laser, scanLineTop runs 105, 110 and so on, and on reaching 380
            // jumps back to 100.
            if (scanLineTop >= frame.bottom - laserHeight) {
                scanLineTop = frame.top;
            }

            previewFrame = new Rect(frame.left, scanLineTop, frame.right,
                    scanLineTop + laserHeight);

            // With a null paint the bitmap is drawn as is, scaled from laserSrcRect into
            // previewFrame.
            canvas.drawBitmap(laserBitmap, laserSrcRect, previewFrame, null);

            // Corner markers of the framing rect
            paint.setColor(laserColor);
            // Each corner gets an L of two bars, 10 px thick and 50 px long, inset 5 px from the
            // frame edges. On the bottom corners the literal 49 plus the +1 on the bottom edge
            // gives the same 50 px length.
            int cornerOffset = 5;
            int cornerWidth = 10;
            int cornerHeight = 50;

            canvas.drawRect(frame.left + cornerOffset, frame.top + cornerOffset,
                    frame.left + cornerWidth + cornerOffset, frame.top
                            + cornerHeight + cornerOffset, paint);
            canvas.drawRect(frame.left + cornerOffset, frame.top + cornerOffset,
                    frame.left + cornerHeight + cornerOffset, frame.top
                            + cornerWidth + cornerOffset, paint);
            canvas.drawRect(frame.right - cornerWidth - cornerOffset, frame.top
                            + cornerOffset, frame.right + 1 - cornerOffset,
                    frame.top + cornerHeight + cornerOffset, paint);
            canvas.drawRect(frame.right - cornerHeight - cornerOffset,
                    frame.top + cornerOffset, frame.right - cornerOffset, frame.top
                            + cornerWidth + cornerOffset, paint);

            canvas.drawRect(frame.left + cornerOffset, frame.bottom - 49
                    - cornerOffset, frame.left + cornerWidth + cornerOffset,
                    frame.bottom + 1 - cornerOffset, paint);
            canvas.drawRect(frame.left + cornerOffset, frame.bottom
                    - cornerWidth - cornerOffset, frame.left + cornerHeight
                    + cornerOffset, frame.bottom + 1 - cornerOffset, paint);
            canvas.drawRect(frame.right - cornerWidth - cornerOffset,
                    frame.bottom - 49 - cornerOffset, frame.right + 1
                            - cornerOffset, frame.bottom + 1 - cornerOffset, paint);
            canvas.drawRect(frame.right - cornerHeight - cornerOffset,
                    frame.bottom - cornerWidth - cornerOffset, frame.right
                            - cornerOffset, frame.bottom + 1 - cornerOffset, paint);

            // A non-empty set is taken whole under the lock and replaced by a fresh one, so the
            // loops below read a set that addPossibleResultPoint no longer adds to. An empty set
            // is left in place and only tested for emptiness.
            Collection<ResultPoint> currentPossible;
            synchronized (this) {
                currentPossible = possibleResultPoints;
                if (!currentPossible.isEmpty()) {
                    possibleResultPoints = new HashSet<ResultPoint>(5);
                }
            }
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            // Each point shows in two frames: at radius 6 and full opacity in the frame it
            // arrives, then at radius 3 and alpha 127 in the next.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(255);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {

                    // Point coordinates are offset by the frame's top-left corner, so they are
                    // taken relative to the framing rect.
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), 6.0F, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(127);
                paint.setColor(resultPointColor);

                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), 3.0F, paint);
                }
            }

            // The redraw delay in ms shrinks on wider canvases. Width 720 gives 100/1 = 100 ms and
            // width 1080 gives 100/2 = 50 ms. Widths under 400 give 0, and Math.max keeps the
            // divisor at 1.
            long value = 100L / Math.max(1L, width / 400L);
            // Only the frame area is invalidated, and this repost is what keeps the laser moving.
            postInvalidateDelayed(value, frame.left, frame.top, frame.right,
                    frame.bottom);
        }
    }
}
