/*
 * Caches the views of one wedding row so a recycled row skips view lookups; the byte argument of
 * the package-level constructor is ignored.
 */
package com.prilavia.marry;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class WeddingViewHolder {
	final WeddingAdapter adapter;
	ImageView groomAvatar;
	ImageView brideAvatar;
	TextView coupleNames;
	TextView wedDate;
	TextView actionButton;
	TextView wedName;
	LinearLayout extraLayout;

	private WeddingViewHolder(WeddingAdapter adapter2) {
		super();
		this.adapter = adapter2;
	}

	WeddingViewHolder(WeddingAdapter adapter2, byte flag) {
		this(adapter2);
	}
}
