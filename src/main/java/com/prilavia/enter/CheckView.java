/*
 * Draws the code digits passed in through CodeInputCallback over a white background. It adds two
 * random lines and 100 random dots, all with one shared anti-aliased Paint. onCodeChanged only
 * stores the array, and onCodeCompleted triggers the redraw.
 */
package com.prilavia.enter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.prilavia.commons.CommonUtils;

/**
 * 验证码View
 * 
 */
public class CheckView extends View implements CodeInputCallback {

	Paint paint;
	int[] code;
	Context context;

	public CheckView(Context context, AttributeSet attrs) {
		super(context, attrs);
		code = new int[4];
		paint = new Paint();
		this.context = context;
		paint.setAntiAlias(true);
		paint.setTextSize(CommonUtils.dpToPx(context, 20));
		paint.setStrokeWidth(CommonUtils.dpToPx(context, 1));
	}

	@Override
	public final void onCodeCompleted() {
		this.invalidate();
	}

	@Override
	public final void onCodeChanged(int[] newCode) {
		// Keeps the caller's array reference rather than a copy, so later changes to that array
		// show on the next draw.
		code = newCode;
	}

	@Override
	public void onDraw(Canvas canvas) {
		int background = Color.WHITE;
		canvas.drawColor(background);
		int backgroundHeight = this.getHeight();
		int backgroundWidth = this.getWidth();

		// Digits start 40 px from the left and step by a fifth of the width; a 500 px view puts
		// them at x = 40, 140, 240 and 340.
		int x = 40;
		int yRange = backgroundHeight;
		int unitWidth = backgroundWidth / 5;
		for (int i = 0; i < 4; i++) {
			String holder = "";

			holder = code[i] + holder;

			float leftBorder = x;

			int lowRange = 15;
			// The baseline is random within the height and is pushed down by 15 px when it falls
			// under 15. It then drops by 8dp more when there is room: with a height of 100 and 8dp
			// = 16 px, a draw of 5 becomes 20 and then 36.
			int toptBorder = (int) (Math.random() * yRange);
			if (toptBorder < lowRange) {
				toptBorder += lowRange;
			}
			int updownRange = (int) CommonUtils.dpToPx(context, 8);
			if (yRange - toptBorder > updownRange) {
				toptBorder += updownRange;
			} else if (toptBorder - yRange > updownRange) {
				toptBorder -= updownRange;
			}

			canvas.drawText(holder, leftBorder, toptBorder, paint);

			x += unitWidth;
		}

		// Uses the first four values from RandomCodeGenerator.generateCode as the line's start and
		// end points.
		for (int i = 0; i < 2; i++) {
			int codes[] = RandomCodeGenerator.generateCode(backgroundHeight,
					backgroundWidth);
			canvas.drawLine(codes[0], codes[1], codes[2], codes[3], paint);
		}

		// 100 dots of radius 1 at random positions scatter noise over the whole view.
		for (int i = 0; i < 100; i++) {
			int[] point = new int[4];
			point[0] = (int) (Math.random() * backgroundWidth);
			point[1] = (int) (Math.random() * backgroundHeight);

			canvas.drawCircle(point[0], point[1], 1, paint);
		}
	}
}
