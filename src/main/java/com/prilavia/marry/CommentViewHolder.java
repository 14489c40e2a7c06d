/*
 * Holds the nickname and reply-button views of one comment row; the byte argument of the
 * package-level constructor is ignored.
 */
package com.prilavia.marry;

import android.widget.Button;
import android.widget.TextView;

final class CommentViewHolder {
	final CommentListAdapter adapter;
	TextView nickText;
	Button replyButton;

	private CommentViewHolder(CommentListAdapter adapter2) {
		super();
		this.adapter = adapter2;
	}

	CommentViewHolder(CommentListAdapter adapter2, byte flag) {
		this(adapter2);
	}
}
