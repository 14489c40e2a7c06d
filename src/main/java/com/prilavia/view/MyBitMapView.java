/*
 * Shows an edited photo, an optional resource bitmap and a list of stickers in one view, and
 * routes touches to the stickers. The photo lives in AppGlobals.editedBitmap, which is shared
 * outside this view. loadImageFile decodes the photo and centers a rectangle that fits it inside
 * the screen width and this view's height, and releaseImages recycles it. onDraw paints the photo,
 * then the resource bitmap across the whole view, then each sticker in list order. The selected
 * sticker id is also kept in AppGlobals, and a press outside every sticker clears it.
 */
package com.prilavia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.prilavia.commons.AppConfig;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.marry.R;

import java.util.ArrayList;

public class MyBitMapView extends View {
	/**
	 * Stickers are drawn and hit-tested in index order, so later entries paint over earlier ones.
	 */
	public ArrayList<BitmapSticker> overlays = new ArrayList<BitmapSticker>();
	private RectF scaledRect = null;
	private RectF backgroundRect = null;
	private Bitmap bitmap = null;
	private Context context;
	public MyBitMapView(Context context) {
		super(context);
		setBackgroundResource(R.drawable.bg);
		this.context = context;
	}
	public final void clearBitmap(){
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
	/**
	 * The old bitmap is recycled before the new one is decoded.
	 */
	public final void setBitmapResource(int resid) {
		if (bitmap != null)
			bitmap.recycle();
		bitmap = BitmapFactory.decodeResource(getResources(), resid);
		invalidate();
	}
	public final void addOverlay(BitmapSticker overlay) {
		overlays.add(overlay);
		overlay.activate();
		invalidate();
	}
	/**
	 * Reads getHeight(), so call this after layout; before layout the height is 0 and the fit
	 * rectangle has no height. Example with screen width 480 and view height 800: a 960x960 photo
	 * has ratio1 1.0, below ratio2 of about 1.67, so it is scaled to 480x480 and placed at y 160.
	 * A 200x100 photo keeps its size and is centered at (140, 350).
	 */
	public final void loadImageFile(final String filePath) {
		if (AppGlobals.editedBitmap != null) {
			AppGlobals.editedBitmap.recycle();
		}
		// Screens 480 pixels wide or narrower decode through the sampled path.
		if (AppConfig.screenWidth <= 480) {
			AppGlobals.editedBitmap = BitmapUtils.decodeSampledBitmap(filePath);
		} else {
			AppGlobals.editedBitmap = BitmapFactory.decodeFile(filePath);
		}
		if (AppGlobals.editedBitmap == null) {
			invalidate();
			return;
		}
		int width = AppConfig.screenWidth;
		int height = getHeight();
		float ratio1 = (float) AppGlobals.editedBitmap.getHeight() / (float) AppGlobals.editedBitmap.getWidth();
		float ratio2 = (float) height / (float) width;
		int scaledWidth = width;
		int scaledHeight = height;
		// A larger photo whose ratio equals the view's keeps the full view size on both axes.
		if (AppGlobals.editedBitmap.getWidth() > width || AppGlobals.editedBitmap.getHeight() > height) {
			if (ratio1 < ratio2) {
				scaledHeight = (int) (width * ratio1);
			} else if(ratio1 > ratio2) {
				scaledWidth = (int) (height / ratio1);
			}
		} else {
			scaledWidth = AppGlobals.editedBitmap.getWidth();
			scaledHeight = AppGlobals.editedBitmap.getHeight();
		}
		int startX = 0;
		int startY = 0;
		if (scaledWidth < width) {
			startX = (width - scaledWidth) / 2;
		}
		if (scaledHeight < height) {
			startY = (height - scaledHeight) / 2;
		}
		scaledRect = new RectF(startX, startY, startX + scaledWidth, startY + scaledHeight);
		backgroundRect = new RectF(0, 0, width, height);
		invalidate();
	}
	public final void releaseImages() {
		clearBitmap();
		if (AppGlobals.editedBitmap != null) {
			AppGlobals.editedBitmap.recycle();
			AppGlobals.editedBitmap=null;
		}
	}
	public final void resetSelection() {
		AppGlobals.selectedStickerId = -1;
		invalidate();
	}
	/**
	 * Only stickers or the resource bitmap count here; the shared photo does not.
	 */
	public final boolean hasContent() {
		return overlays.size() > 0 || bitmap != null;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (AppGlobals.editedBitmap != null) {
			canvas.drawBitmap(AppGlobals.editedBitmap, null, scaledRect, null);
		}
		if (bitmap != null)
			canvas.drawBitmap(bitmap, null, backgroundRect, null);
		for (int i = 0; i < overlays.size(); i++) {
			overlays.get(i).draw(canvas);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Every sticker receives the event before the hit test, whatever the action.
		for (int i = 0; i < overlays.size(); i++) {
			BitmapSticker overlay = overlays.get(i);
			overlay.onTouchEvent(event);
		}
		int actionCode = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (actionCode)
		{
		case MotionEvent.ACTION_DOWN: {
			// Make sure we really hit one of our stickers
			boolean hit = false;
			for (int i = 0; i < overlays.size(); i++) {
				BitmapSticker overlay = overlays.get(i);
				if (overlay.containsPoint(x, y) || overlay.getHandleAt(x, y) > 0) {
					hit = true;
				}
			}
			if (hit == false) {
				resetSelection();
				// Returning false on a down press means Android delivers the rest of that gesture
				// elsewhere, not to this view.
				return false;
			}
		}
		default:
			break;
		}
		invalidate();
		return true;
	}
}
