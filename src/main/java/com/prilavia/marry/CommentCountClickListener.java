/*
 * When the comment count is tapped, opens BizWedCommentList for the wedding shown in a
 * PhotoWallFragment. The fragment's wedId and wedType are passed as the biz_wed_id and
 * biz_wed_type extras, so both should be set before the click.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.commons.Logger;

/**
 * 点击评论数,打开评论列表
 */
final class CommentCountClickListener implements View.OnClickListener{
	
	final PhotoWallFragment activity;

	CommentCountClickListener(
			PhotoWallFragment bizWedImages) {
		this.activity = bizWedImages;
	}

	@Override
	public final void onClick(View view) {
		Logger.info(PhotoWallFragment.TAG, "layoutCommentCount--onClick()");
		Intent intentCommentList = new Intent(activity.getActivity(),
				BizWedCommentList.class);
		intentCommentList.putExtra("biz_wed_id", activity.wedId);
		intentCommentList.putExtra("biz_wed_type",activity.wedType);
		activity.startActivity(intentCommentList);
		
	}

}
