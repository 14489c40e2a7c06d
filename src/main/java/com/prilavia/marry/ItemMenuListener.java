/*
 * Handles the item menu; the action depends on both the chosen index and whether the item has an
 * image URL, and the dialog is dismissed after any choice.
 */
package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.bean.ImgItem;
import com.prilavia.callback.OnResultListener;
import com.prilavia.control.OptionDialog;

	final class ItemMenuListener implements OnResultListener {
		private final ImgItem item;
		final PhotoWallAdapter owner;
		private final OptionDialog optionDialog;
		private final int position;

		ItemMenuListener(PhotoWallAdapter owner, ImgItem item, int position,
				OptionDialog optionDialog) {
			this.owner = owner;
			this.item = item;
			this.position = position;
			this.optionDialog = optionDialog;
		}

		@Override
		public final void onResult(int which, String text) {
			switch (which) {
			case 0:
				// Index 0 edits the text of an item without an image and replaces the image of an
				// item that has one.
				if (TextUtils.isEmpty(item.getImg_url())) {
					owner.showEditDescription(position, item);
				} else {
					owner.replaceItemImage(position, item);
				}
				break;
			case 2:
				// Index 2 edits the description of an image item; for a text item it continues
				// into case 4.
				if (!TextUtils.isEmpty(item.getImg_url())) {
					owner.showEditDescription(position, item);
					break;
				}
				// an item without an image falls through to removal
			case 4:
				// Index 4 always asks for delete confirmation.
				owner.showConfirmDialog(position, item);
				break;
			// Index 3 always opens the move-to dialog. Index 1 does this only for text items and
			// saves picture items to the album instead.
			case 3:
				WeddingHelper.showChoiceDialog(owner.fragment.getActivity(),
						"移动到", new MoveToTargetListener(this, position, item));
				break;
			case 1:
				if (TextUtils.isEmpty(item.getImg_url())) {
					WeddingHelper.showChoiceDialog(owner.fragment.getActivity(),
							"移动到", new MoveToSelectListener(this, position, item));
				} else {
					owner.savePicture(item);
				}
				break;
			default:
				break;
			}
			optionDialog.dismiss();
		}
	};
