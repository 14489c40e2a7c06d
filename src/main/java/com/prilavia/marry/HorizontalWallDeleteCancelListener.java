/*
 * Closes the adapter's actionDialog on click and, unlike the confirm listener, starts no delete.
 */
package com.prilavia.marry;

import android.view.View;

final class HorizontalWallDeleteCancelListener implements View.OnClickListener {
	final HorizontalWallAdapter adapter;

	HorizontalWallDeleteCancelListener(HorizontalWallAdapter photoWallAdapter) {
		super();
		// actionDialog is read at click time, not here.
		adapter = photoWallAdapter;
	}

	@Override
	public final void onClick(View view) {
		// Dismisses the confirmation dialog currently held in actionDialog.
		adapter.actionDialog.dismiss();
	}
}
