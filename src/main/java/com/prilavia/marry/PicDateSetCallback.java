/*
 * Receives the date picked for one text view, stores it where the current source type keeps its
 * time, and shows it in that view.
 */
package com.prilavia.marry;

import android.widget.TextView;

import com.prilavia.callback.OnTimeListener;

/**
 * Listen for picker date set event.
 */
final class PicDateSetCallback implements OnTimeListener {
	final SendToPicWall activity;
	private final TextView dateView;

	PicDateSetCallback(SendToPicWall activity, TextView dateView) {
		this.activity = activity;
		this.dateView = dateView;
	}

	@Override
	public void onTime(long timeInMillis) {
		// Type 200 uses the view's tag, which must be a non-null Integer within photoItems, as the
		// photo index; 100 always uses the first photo; 201 keeps a decimal string; other types
		// store nothing.
		if (activity.sourceType == 200) {
			int tag = (Integer) dateView.getTag();
			activity.photoItems.get(tag).DATE_ADDED = timeInMillis;
		} else if (activity.sourceType == 100) {
			activity.photoItems.get(0).DATE_ADDED = timeInMillis;
		} else if (activity.sourceType == 201) {
			activity.timestamp = timeInMillis + "";
		}
		// 选取的时间晚于现在时，显示当前时间
		long current = System.currentTimeMillis();
		// Only the shown text is clamped; a pick one hour ahead is still stored unchanged above.
		if (current >= timeInMillis) {
			dateView.setText(SendToPicWall.formatDate(timeInMillis));
		} else {
			dateView.setText(SendToPicWall.formatDate(current));
		}
	}
}
