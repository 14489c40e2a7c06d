/*
 * Confirm button of the delete dialog: asks the adapter to delete the bound item at its row
 * position, then dismisses the dialog.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgItem;
import com.prilavia.control.OptionDialog;

	final class ConfirmDialogClickListener implements View.OnClickListener {
		private final ImgItem item;
		final PhotoWallAdapter owner;

		private final OptionDialog optionDialog;
		private final int position;

		ConfirmDialogClickListener(PhotoWallAdapter owner, int position,
				ImgItem item, OptionDialog optionDialog) {
			this.owner = owner;
			this.position = position;
			this.item = item;
			this.optionDialog = optionDialog;
		}

		@Override
		public final void onClick(View v) {
			owner.deleteItem(position, item);
			optionDialog.dismiss();
		}
	};
