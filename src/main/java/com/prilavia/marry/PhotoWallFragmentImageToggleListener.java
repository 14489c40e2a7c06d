/*
 * On each click, toggles the bars of a PhotoWallFragment by calling its static toggleBars; the
 * clicked view is not used.
 */
package com.prilavia.marry;

import android.view.View;

/**
 * 点击展开评论
 */
final class PhotoWallFragmentImageToggleListener implements View.OnClickListener{

	final PhotoWallFragment marryFragment;

	PhotoWallFragmentImageToggleListener(
			PhotoWallFragment marryFragment) {
		this.marryFragment = marryFragment;
	}

	@Override
	public final void onClick(View v) {
		PhotoWallFragment.toggleBars(marryFragment);
	}
	
	
}
