/*
 * Click listener that starts the intent prepared when the row was built, using the adapter's
 * activity; getView uses it to open MatrixPhotoActivity.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

final class StartActivityListener implements
		android.view.View.OnClickListener {
	final HorizontalWallAdapter adapter;
	private final Intent intent;

	StartActivityListener(HorizontalWallAdapter photoWallAdapter,
			Intent preparedIntent) {
		super();
		adapter = photoWallAdapter;
		intent = preparedIntent;
	}

	@Override
	public final void onClick(View view) {
		adapter.activity.startActivity(intent);
	}
}
