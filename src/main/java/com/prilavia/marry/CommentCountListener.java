/*
 * Click listener that logs the tap, then asks the adapter's activity to show the comments for the
 * item and list position captured when the row was built.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.Logger;

final class CommentCountListener implements android.view.View.OnClickListener {
	final HorizontalWallAdapter adapter;
	private final ImgItem item;
	private final int position;

	CommentCountListener(HorizontalWallAdapter photoWallAdapter,
			ImgItem imgItem, int i) {
		super();
		adapter = photoWallAdapter;
		item = imgItem;
		position = i;
	}

	@Override
	public final void onClick(View paramView) {
		Logger.info(adapter.TAG,
				"layoutCommentCount--onClick()");
		adapter.activity.showComments(item, position);
	}
}
