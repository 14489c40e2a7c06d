/*
 * Opens a choice dialog titled for publishing; ImgGroupSelectListener applies the chosen entry to
 * the activity's target album.
 */
package com.prilavia.marry;

import android.view.View;

/**
 * Choose the image group to publish to.
 */
final class ShareTargetClickListener implements View.OnClickListener {

	final SendToPicWall activity;

	ShareTargetClickListener(SendToPicWall activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WeddingHelper.showChoiceDialog(activity, "发布到",
				new ImgGroupSelectListener(this));
	}
}
