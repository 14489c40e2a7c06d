package com.prilavia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout whose whole content, children included, is clipped to a rounded rectangle.
 */
public class RadianLinear extends LinearLayout {

    /**
     * the bound of the drawing area
     */
    private final RectF bounds = new RectF();

    /**
     * the radius of the round rect.corner
     */
    private float cornerRadius = 3F;
    /**
     * the paint for xfermode layer.
     */
    private final Paint maskPaint = new Paint();
    /**
     * the paint for clipping area.
     */
    private final Paint layerPaint = new Paint();

    public RadianLinear(Context context) {
        super(context);

        initPaints();
    }

    public RadianLinear(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    private void initPaints() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        layerPaint.setAntiAlias(true);
        layerPaint.setColor(Color.WHITE);

        float density = getResources().getDisplayMetrics().density;

        // The radius is given in dp and scaled once per construction; at density 2.0 the 3 becomes
        // 6 px.
        cornerRadius = cornerRadius * density;
    }

    @Override
    public void draw(Canvas canvas) {
        // create a offscreen layer for all drawing operations
        canvas.saveLayer(bounds, layerPaint, Canvas.ALL_SAVE_FLAG);

        // Draw mask   此处的画笔是一块矩形，先画上。会根据画笔进行图层的裁剪
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, layerPaint);

        // Draw the view as it would normally be drawn
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        // Drawn into a SRC_IN layer, content survives only where the rounded rectangle was
        // painted, so the corners turn transparent.
        super.draw(canvas);
        canvas.restore();
    }


    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right,
                            final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int w = getWidth();
        int h = getHeight();

        // The bounds follow the laid-out size; before the first layout they are empty.
        bounds.set(0, 0, w, h);
    }
}
