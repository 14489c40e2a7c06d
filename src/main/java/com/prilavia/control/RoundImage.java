/*
 * Draws the ImageView's content clipped to a rounded rectangle. A white round rect is painted into
 * an offscreen layer, then the normal drawing goes into a second layer whose SRC_IN paint keeps
 * only pixels over that shape. onLayout keeps bounds equal to the view's size.
 */
package com.prilavia.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImage extends ImageView {

	private final RectF bounds = new RectF();

	private float radius = 10000;

	private final Paint maskPaint = new Paint();

	private final Paint fillPaint = new Paint();

	public RoundImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public RoundImage(Context context) {
		super(context);
		initPaints();
	}

	private void initPaints() {
		maskPaint.setAntiAlias(true);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.WHITE);
		float density = this.getResources().getDisplayMetrics().density;
		// Even scaled by density, this is far larger than any view, so drawRoundRect clamps it and
		// the shape becomes an ellipse, which is a circle for a square view.
		radius = 10000.0f * density;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.saveLayer(bounds, fillPaint, Canvas.ALL_SAVE_FLAG);

		canvas.drawRoundRect(bounds, radius, radius, fillPaint);

		canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
		super.draw(canvas);
		canvas.restore();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		final int w = this.getWidth();
		final int h = this.getHeight();
		bounds.set(0, 0, w, h);
	}
}
