/*
 * Plain holder for the picture, five text views and the action button of one row, linked to its
 * CommentAdapter.
 */
package com.prilavia.marry;

import android.widget.Button;
import android.widget.TextView;

import com.prilavia.control.RoundImage;

final class WedItemViewHolder {

	RoundImage picture;

	TextView titleView;

	TextView dateView;

	TextView subtitleView;

	TextView addressView;

	TextView costView;

	Button actionButton;
	
	final CommentAdapter owner;

	private WedItemViewHolder(CommentAdapter adapter) {
		this.owner = adapter;
	}

	WedItemViewHolder(CommentAdapter adapter, byte marker) {
		this(adapter);
	}
}
