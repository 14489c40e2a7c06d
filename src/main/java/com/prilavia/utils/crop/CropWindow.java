/*
 * Holds one crop rectangle over an image and lets the user move or resize it by touch. The
 * rectangle is kept in image coordinates in rawRect. computeDisplayRect maps it through
 * imageMatrix into view pixels, which are cached in cropRect and read by getHitZone, applyDrag and
 * draw. getHitZone classifies a touch, and that zone then steers applyDrag, which keeps the
 * rectangle inside containerRect, above a minimum size and, when required, at a fixed aspect
 * ratio. setup must run before any other method because it supplies the matrix, the rectangles and
 * the handle drawables, and updateDisplayRect must follow any change to imageMatrix.
 */
package com.prilavia.utils.crop;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.View;

final class CropWindow {
    private EditMode mode;
    View view;
    /**
     * Crop rectangle in image coordinates. setup stores the caller's RectF reference itself, so
     * applyDrag's changes appear in the caller's object.
     */
    RectF rawRect;
    boolean hidden;
    /**
     * Image-to-view transform, copied from the caller in setup. After changing it, call
     * updateDisplayRect or cropRect goes stale.
     */
    Matrix imageMatrix;
    /**
     * Bounds in image coordinates that the crop may not leave; applyDrag compares them directly
     * against rawRect.
     */
    private RectF containerRect;
    private boolean fixedAspect;
    private boolean circleMode;
    /**
     * Width divided by height of the rectangle given to setup, e.g. 300 by 200 gives 1.5; it is
     * not recomputed afterwards.
     */
    private float aspectRatio;
    private Drawable sideHandle;
    private Drawable edgeHandle;
    private Drawable circleHandle;
    private final Paint insidePaint;
    private final Paint outsidePaint;
    private final Paint borderPaint;
    private int borderColor;
    /**
     * When true, draw does the full drawing with the outside fill and the handles; when false it
     * only outlines cropRect.
     */
    boolean focused;
    /**
     * rawRect mapped into view pixels and rounded to ints; refreshed by setup, applyDrag and
     * updateDisplayRect.
     */
    Rect cropRect;

    public CropWindow(View view) {
        this.mode = EditMode.None;
        this.fixedAspect = false;
        this.circleMode = false;
        this.insidePaint = new Paint();
        this.outsidePaint = new Paint();
        this.borderPaint = new Paint();
        this.view = view;
        // Border color used while focused, looked up once from the view's resources.
        this.borderColor = this.view.getResources().getColor(2131165214);
    }

    private Rect computeDisplayRect() {
        // mapRect writes its result in place, so a copy is mapped to leave rawRect in image
        // coordinates.
        RectF mapped = new RectF(this.rawRect.left, this.rawRect.top, this.rawRect.right, this.rawRect.bottom);
        this.imageMatrix.mapRect(mapped);
        return new Rect(Math.round(mapped.left), Math.round(mapped.top), Math.round(mapped.right), Math.round(mapped.bottom));
    }

    /**
     * Returns the touched zone as bit flags: 1 no edge, 2 left, 4 right, 8 top, 16 bottom, 32 inside.
     */
    public final int getHitZone(float x, float y) {
        // Starts as 1 (no zone). Each rectangle edge test below ORs its bit into this value, so a
        // rectangle edge result still carries bit 1, e.g. the left edge alone gives 3 and top plus
        // left gives 11. Circle results never carry it.
        int hit = 1;
        Rect displayRect = this.computeDisplayRect();
        if (this.circleMode) {
            float dx = x - (float) displayRect.centerX();
            float dy = y - (float) displayRect.centerY();
            // Distance from the touch to the circle center, truncated to an int.
            int distance = (int) Math.sqrt(dx * dx + dy * dy);
            int radius = this.cropRect.width() / 2;
            // A touch within 20 px of the circle line counts as an edge, and the dominant axis
            // picks which one. E.g. center (100,100), radius 50, touch (100,45): distance 55 is
            // off by 5, |dy| 55 beats |dx| 0 and dy is negative, so the result is top (8).
            if (Math.abs(distance - radius) <= 20.0F) {
                if (Math.abs(dy) > Math.abs(dx)) {
                    if (dy < 0.0F) {
                        hit = 8;
                    } else {
                        hit = 16;
                    }
                } else if (dx < 0.0F) {
                    hit = 2;
                } else {
                    hit = 4;
                }
            } else if (distance < radius) {
                hit = 32;
            }

        } else {
            boolean verticalCheck;
            // An edge only counts when the touch also lies within the box's span on the other
            // axis, widened by the same 20 px. This way a distant point that happens to line up
            // with an edge line is not a hit.
            if (y >= (float) displayRect.top - 20.0F && y < (float) displayRect.bottom + 20.0F) {
                verticalCheck = true;
            } else {
                verticalCheck = false;
            }

            boolean horizontalCheck;
            if (x >= (float) displayRect.left - 20.0F && x < (float) displayRect.right + 20.0F) {
                horizontalCheck = true;
            } else {
                horizontalCheck = false;
            }
            // The four edge tests are independent, so touching near two adjacent edges combines
            // them into a corner.
            if ((float) Math.abs(displayRect.left - x) < 20.0F && verticalCheck) {
                hit = 1 | 2;
            }
            if ((float) Math.abs(displayRect.right - x) < 20.0F && verticalCheck) {
                hit |= 4;
            }
            if ((float) Math.abs(displayRect.top - y) < 20.0F && horizontalCheck) {
                hit |= 8;
            }
            if ((float) Math.abs(displayRect.bottom - y) < 20.0F && horizontalCheck) {
                hit |= 16;
            }
            // Interior is reported only when no edge matched; the coordinates are truncated to
            // ints for contains.
            if (hit == 1 && displayRect.contains((int) x, (int) y)) {
                hit = 32;
            }
        }
        return hit;
    }

    /**
     * Call this after imageMatrix changes so that cropRect matches the new mapping.
     */
    public final void updateDisplayRect() {
        this.cropRect = this.computeDisplayRect();
    }

    /**
     * Applies a drag of (dx, dy) view pixels to a zone from getHitZone. Zone 32 moves the
     * rectangle, edge bits resize it, and zone 1 changes nothing. The work is done in image units,
     * and the result is written back into rawRect and cropRect.
     */
    final void applyDrag(int zone, float dx, float dy) {
        Rect displayRect = this.computeDisplayRect();
        if (zone == 1) {
            // Touch outside the window: nothing to change.
        } else if (zone == 32) {
            // Converts view pixels to image units by the ratio of raw size to display size. E.g. a
            // raw width of 400 shown 200 wide makes a 10 px drag move 20 units.
            dx = dx * (this.rawRect.width() / (float) displayRect.width());
            dy = dy * (this.rawRect.height() / (float) displayRect.height());
            // The old display rect is kept so the dirty area covers both the old and the new
            // position.
            Rect invalidRect = new Rect(this.cropRect);
            this.rawRect.offset(dx, dy);
            // Pushes the rectangle back in if it is past the left or top limit. The next line then
            // pulls it in from the right or bottom, so for a rectangle larger than the container
            // the right and bottom limits win.
            this.rawRect.offset(Math.max(0.0F, this.containerRect.left - this.rawRect.left), Math.max(0.0F, this.containerRect.top - this.rawRect.top));
            this.rawRect.offset(Math.min(0.0F, this.containerRect.right - this.rawRect.right), Math.min(0.0F, this.containerRect.bottom - this.rawRect.bottom));
            this.cropRect = this.computeDisplayRect();
            invalidRect.union(this.cropRect);
            // Grows the dirty area by 10 px on every side so the border stroke and handles around
            // the edge are repainted too.
            invalidRect.inset(-10, -10);
            this.view.invalidate(invalidRect);
        } else {
            float moveX;
            // Only the left/right bits (2|4) allow horizontal change and only the top/bottom bits
            // (8|16) allow vertical change, so dragging a side edge ignores the other axis.
            if ((zone & 6) == 0) {
                moveX = 0.0F;
            } else {
                moveX = dx;
            }

            float moveY;
            if ((zone & 24) == 0) {
                moveY = 0.0F;
            } else {
                moveY = dy;
            }
            float scaledX = moveX * (this.rawRect.width() / (float) displayRect.width());
            float scaledY = moveY * (this.rawRect.height() / (float) displayRect.height());
            // Dragging the left or top edge toward smaller coordinates enlarges the box, so those
            // deltas are negated; after this, growth is positive whenever the box gets bigger.
            byte sign;
            if ((zone & 2) != 0) {
                sign = -1;
            } else {
                sign = 1;
            }
            float growX = scaledX * (float) sign;
            if ((zone & 8) != 0) {
                sign = -1;
            } else {
                sign = 1;
            }
            float growY = scaledY * (float) sign;
            // With a fixed ratio the horizontal change wins and the vertical one follows from it;
            // only a purely vertical drag drives the width. E.g. ratio 1.5 and growY 10 gives
            // growX 15.
            if (this.fixedAspect) {
                if (growX != 0.0F) {
                    growY = growX / this.aspectRatio;
                } else if (growY != 0.0F) {
                    growX = this.aspectRatio * growY;
                }
            }

            RectF newRect = new RectF(this.rawRect);
            // The inset below widens both sides by growX, so the width rises by 2*growX, and that
            // is capped at the container width. E.g. container 500, width 480 and growX 20 would
            // give 520, so growX becomes 10 and the other axis is derived again.
            if (growX > 0.0F && 2.0F * growX + newRect.width() > this.containerRect.width()) {
                growX = (this.containerRect.width() - newRect.width()) / 2.0F;
                if (this.fixedAspect) {
                    growY = growX / this.aspectRatio;
                }
            }

            if (growY > 0.0F && 2.0F * growY + newRect.height() > this.containerRect.height()) {
                growY = (this.containerRect.height() - newRect.height()) / 2.0F;
                if (this.fixedAspect) {
                    growX = this.aspectRatio * growY;
                }
            }

            // A negative inset expands the box evenly about its center, so dragging one edge also
            // moves the opposite edge.
            newRect.inset(-growX, -growY);
            // Enforces a minimum width of 25 image units by widening the box evenly about its
            // center.
            if (newRect.width() < 25.0F) {
                newRect.inset(-(25.0F - newRect.width()) / 2.0F, 0.0F);
            }

            float minHeight;
            // Under a fixed ratio the minimum height is 25 divided by the ratio, so a box shrunk
            // to the minimum keeps its proportions.
            if (this.fixedAspect) {
                minHeight = 25.0F / this.aspectRatio;
            } else {
                minHeight = 25.0F;
            }

            if (newRect.height() < minHeight) {
                newRect.inset(0.0F, -(minHeight - newRect.height()) / 2.0F);
            }

            // Slides the rectangle back inside the container without changing its size, correcting
            // one side per axis.
            if (newRect.left < this.containerRect.left) {
                newRect.offset(this.containerRect.left - newRect.left, 0.0F);
            } else if (newRect.right > this.containerRect.right) {
                newRect.offset(-(newRect.right - this.containerRect.right), 0.0F);
            }

            if (newRect.top < this.containerRect.top) {
                newRect.offset(0.0F, this.containerRect.top - newRect.top);
            } else if (newRect.bottom > this.containerRect.bottom) {
                newRect.offset(0.0F, -(newRect.bottom - this.containerRect.bottom));
            }

            // Copies the values into the shared rawRect instead of replacing the reference, so the
            // caller's RectF sees the result.
            this.rawRect.set(newRect);
            this.cropRect = this.computeDisplayRect();
            // The whole view is invalidated because a resize can move every edge and handle.
            this.view.invalidate();
        }
    }

    /**
     * Paints nothing while hidden. When not focused, only the outline of cropRect is stroked. When
     * focused, the area outside the crop shape is filled first, and then the outline and the
     * resize handles are drawn over it.
     */
    protected final void draw(Canvas canvas) {
        if (!this.hidden) {
            canvas.save();
            Path path = new Path();
            if (!this.focused) {
                this.borderPaint.setColor(-16777216);
                canvas.drawRect(this.cropRect, this.borderPaint);
            } else {
                Rect viewRect = new Rect();
                // The full view area is filled through the clip below, so only the region outside
                // the crop receives the fill.
                this.view.getDrawingRect(viewRect);
                this.borderPaint.setColor(this.borderColor);
                if (this.circleMode) {
                    float width = (float) this.cropRect.width();
                    float height = (float) this.cropRect.height();
                    path.addCircle((float) this.cropRect.left + width / 2.0F, (float) this.cropRect.top + height / 2.0F, width / 2.0F, Path.Direction.CW);
                } else {
                    path.addRect(new RectF(this.cropRect), Path.Direction.CW);
                }
                // The DIFFERENCE clip excludes the crop shape, so the following fill touches only
                // the surrounding area.
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                Paint dimPaint;
                if (this.focused) {
                    dimPaint = this.insidePaint;
                } else {
                    dimPaint = this.outsidePaint;
                }
                canvas.drawRect(viewRect, dimPaint);
                // The clip is dropped before stroking so the border, which straddles the shape's
                // edge, is not cut on its inner half.
                canvas.restore();
                canvas.drawPath(path, this.borderPaint);

                // All three EditMode values pass this test, so handles are drawn whenever the
                // window is focused.
                if (this.mode == EditMode.Grow || this.mode == EditMode.None || this.mode == EditMode.Move) {
                    if (this.circleMode) {
                        int handleWidth = this.circleHandle.getIntrinsicWidth();
                        int handleHeight = this.circleHandle.getIntrinsicHeight();
                        // Place the handle on the circle at 45 degrees (top right).
                        int offset = (int) Math.round(Math.cos(0.7853981633974483D) * ((double) this.cropRect.width() / 2.0D));
                        // cos 45° times the radius gives equal x and y offsets from the center,
                        // e.g. a width of 200 gives 71. The handle center therefore sits at (+71,
                        // -71), and half the handle size is subtracted to center the drawable
                        // there.
                        int handleLeft = this.cropRect.left + this.cropRect.width() / 2 + offset - handleWidth / 2;
                        int handleTop = this.cropRect.top + this.cropRect.height() / 2 - offset - handleHeight / 2;
                        this.circleHandle.setBounds(handleLeft, handleTop, this.circleHandle.getIntrinsicWidth() + handleLeft, this.circleHandle.getIntrinsicHeight() + handleTop);
                        this.circleHandle.draw(canvas);
                    } else {
                        // Anchor points for the four handles, nudged a few pixels from the exact
                        // edges. Side handles sit at left and right mid-height, and edge handles
                        // sit at top and bottom mid-width.
                        int leftX = this.cropRect.left + 1;
                        int rightX = this.cropRect.right + 1;
                        int topY = this.cropRect.top + 4;
                        int bottomY = this.cropRect.bottom + 3;
                        int sideHalfWidth = this.sideHandle.getIntrinsicWidth() / 2;
                        int sideHalfHeight = this.sideHandle.getIntrinsicHeight() / 2;
                        int edgeHalfHeight = this.edgeHandle.getIntrinsicHeight() / 2;
                        int edgeHalfWidth = this.edgeHandle.getIntrinsicWidth() / 2;
                        int centerX = this.cropRect.left + (this.cropRect.right - this.cropRect.left) / 2;
                        int centerY = this.cropRect.top + (this.cropRect.bottom - this.cropRect.top) / 2;
                        this.sideHandle.setBounds(leftX - sideHalfWidth, centerY - sideHalfHeight, leftX + sideHalfWidth, centerY + sideHalfHeight);
                        this.sideHandle.draw(canvas);
                        this.sideHandle.setBounds(rightX - sideHalfWidth, centerY - sideHalfHeight, rightX + sideHalfWidth, centerY + sideHalfHeight);
                        this.sideHandle.draw(canvas);
                        this.edgeHandle.setBounds(centerX - edgeHalfWidth, topY - edgeHalfHeight, centerX + edgeHalfWidth, topY + edgeHalfHeight);
                        this.edgeHandle.draw(canvas);
                        this.edgeHandle.setBounds(centerX - edgeHalfWidth, bottomY - edgeHalfHeight, centerX + edgeHalfWidth, bottomY + edgeHalfHeight);
                        this.edgeHandle.draw(canvas);
                        // In Move mode the rectangle branch asks for another frame after every
                        // draw.
                        if (this.mode == EditMode.Move) {
                            this.view.invalidate();
                        }
                    }
                }

            }
        }
    }

    /**
     * Initializes all geometry and must come before any other call. It forces a fixed ratio for
     * circles, resets the mode to None and loads the three handle drawables by resource id.
     */
    public final void setup(Matrix matrix, Rect container, RectF rect, boolean circle, boolean keepAspect) {
        // A circle always keeps its aspect ratio.
        if (circle) {
            keepAspect = true;
        }

        this.imageMatrix = new Matrix(matrix);
        this.rawRect = rect;
        this.containerRect = new RectF(container);
        this.fixedAspect = keepAspect;
        this.circleMode = circle;
        // Measured once from the incoming rect; a zero height makes it Infinity, or NaN if the
        // width is zero too.
        this.aspectRatio = this.rawRect.width() / this.rawRect.height();
        this.cropRect = this.computeDisplayRect();
        this.insidePaint.setARGB(0, 50, 50, 50);
        this.outsidePaint.setARGB(125, 50, 50, 50);
        // The border is a 3 px anti-aliased outline, stroked rather than filled.
        this.borderPaint.setStrokeWidth(3.0F);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        this.mode = EditMode.None;
        Resources resources = this.view.getResources();
        this.sideHandle = resources.getDrawable(2130837563);
        this.edgeHandle = resources.getDrawable(2130837562);
        this.circleHandle = resources.getDrawable(2130837670);
    }

    /**
     * Invalidates only when the mode actually changes.
     */
    public final void setMode(EditMode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            this.view.invalidate();
        }
    }
}
