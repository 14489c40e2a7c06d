/*
 * On every click, hands the PhotoWallFragment's current imgItem to the static
 * PhotoWallFragment.saveImage.
 */
package com.prilavia.marry;

import android.view.View;

/**
 * 点击后显示当前图片的操作
 */
final class WedDetailActionClickListener implements View.OnClickListener{
	
	final PhotoWallFragment marryFragment;

	WedDetailActionClickListener(
			PhotoWallFragment marryFragment) {
		this.marryFragment = marryFragment;
	}

	@Override
	public final void onClick(View v) {
		PhotoWallFragment.saveImage(marryFragment, marryFragment.imgItem);
	}
	
	
}
