/*
 * On tap, passes the current imgItem's description and URL to the fragment's share listener. When
 * no listener is set, the tap does nothing.
 */
package com.prilavia.marry;

import android.view.View;

/**
 * 分享点击
 */
final class PhotoWallFragmentShareClickListener implements View.OnClickListener{
	
	final PhotoWallFragment marryFragment;
	
	PhotoWallFragmentShareClickListener(PhotoWallFragment marryFragment) {
		this.marryFragment = marryFragment;
	}

	@Override
	public final void onClick(View v) {
		if (marryFragment.listener != null) {
			marryFragment.listener.onShare(marryFragment.imgItem.getDesc(), marryFragment.imgItem.getImg_url());
		}
	}
}
