/*
 * Applies a like result to one wall cell on the UI thread. The layout gets one of two background
 * resources, chosen by whether the photo is now liked, and the count view shows the new count
 * text.
 */
package com.prilavia.marry;

import android.widget.LinearLayout;
import android.widget.TextView;

final class AdmireUiUpdater implements Runnable {
	final HorizontalWallAdapter adapter;
	String countText = "0";
	boolean liked = false;
	LinearLayout layoutView;
	TextView countView;

	AdmireUiUpdater(HorizontalWallAdapter photoWallAdapter, TextView countViews,
			String str, LinearLayout layout, boolean flag) {
		this.adapter = photoWallAdapter;
		this.countText = str;
		this.countView = countViews;
		this.layoutView = layout;
		this.liked = flag;
	}

	@Override
	public final void run() {
		if (this.liked) {
			this.layoutView.setBackgroundResource(2130837782);
		} else {
			this.layoutView.setBackgroundResource(2130837784);
		}
		this.countView.setText(this.countText);
	}
}
