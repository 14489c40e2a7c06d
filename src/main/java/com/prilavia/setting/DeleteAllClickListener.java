/*
 * Handles the title-bar delete-all button by opening the delete dialog with option 2, whose
 * confirm selects every loaded item.
 */
package com.prilavia.setting;

import android.view.View;

final class DeleteAllClickListener implements View.OnClickListener {
	final MessageFragment fragment;

	DeleteAllClickListener(MessageFragment messageFragment) {
		this.fragment = messageFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.adapter.showDeleteDialog(2);
	}

}
