/*
 * Click handler that only dismisses the OptionDialog it was given; it changes nothing in the
 * adapter.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.OptionDialog;

	final class DialogCancelListener implements View.OnClickListener {
		final PhotoWallAdapter owner;

		private final OptionDialog optionDialog;

		DialogCancelListener(PhotoWallAdapter owner,
				OptionDialog optionDialog) {
			this.owner = owner;
			this.optionDialog = optionDialog;
		}

		@Override
		public final void onClick(View v) {
			optionDialog.dismiss();
		}
	};
