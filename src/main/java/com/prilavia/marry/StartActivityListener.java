package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

/**
 * Starts the same prepared intent from the adapter's activity on every click.
 */
final class StartActivityListener implements
		android.view.View.OnClickListener {
	final PhotoWallAdapter2 adapter;
	private final Intent intent;

	StartActivityListener(PhotoWallAdapter2 paramPhotoWallAdapter2,
			Intent paramIntent) {
		super();
		adapter = paramPhotoWallAdapter2;
		intent = paramIntent;
	}

	@Override
	public final void onClick(View paramView) {
		adapter.activity.startActivity(intent);
	}
}
