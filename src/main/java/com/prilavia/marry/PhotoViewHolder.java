package com.prilavia.marry;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of a photo row (positions 1..n) of BizWedAdapter, kept as the row's tag.
 */
final class PhotoViewHolder {
	final BizWedAdapter adapter;
	RelativeLayout photoLayout;
	ImageView photoImage, favoriteIcon, commentIcon, shareIcon;
	TextView tagText, descText, yearText, monthText, dayText, creatorText;

	PhotoViewHolder(BizWedAdapter adapter) {
		this.adapter = adapter;
	}
}
