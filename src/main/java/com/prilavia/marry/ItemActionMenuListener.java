package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.bean.ImgItem;
import com.prilavia.callback.OnResultListener;
import com.prilavia.control.OptionDialog;

	/**
	 * Two-option menu. Index 0 saves the picture when content is non-empty, and index 1 asks
	 * to delete. Any other index only dismisses the dialog.
	 */
	final class ItemActionMenuListener implements OnResultListener {
		private final String content;
		private final ImgItem item;
		final PhotoWallAdapter owner;
		private final OptionDialog optionDialog;

		ItemActionMenuListener(PhotoWallAdapter owner, String content,
				ImgItem item, OptionDialog optionDialog) {
			this.owner = owner;
			this.content = content;
			this.item = item;
			this.optionDialog = optionDialog;
		}

		@Override
		public final void onResult(int which, String x) {
			switch (which) {
			case 0:
				if (!TextUtils.isEmpty(content)) {
					owner.savePicture(item);
					break;
				}
				// without content, falls through to removal
			case 1:
				// The list position is one above the item's index, as in the rows
				owner.showConfirmDialog(owner.items.indexOf(item) + 1, item);
				break;
			}
			optionDialog.dismiss();
		}
	};
