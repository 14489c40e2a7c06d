package com.prilavia.marry;

import android.view.View;

/**
 * 点击展开评论
 */
final class PhotoWallFragmentTextToggleListener implements View.OnClickListener{

	final PhotoWallFragment marryFragment;

	PhotoWallFragmentTextToggleListener(
			PhotoWallFragment marryFragment) {
		this.marryFragment = marryFragment;
	}

	/**
	 * Does the same as PhotoWallFragmentImageToggleListener; the clicked view is ignored.
	 */
	@Override
	public final void onClick(View v) {
		PhotoWallFragment.toggleBars(marryFragment);
	}
	
	
}
