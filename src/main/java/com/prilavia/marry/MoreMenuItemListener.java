/*
 * Maps a choice in a row's more menu to an action. The meaning of indices 0 and 1 depends on
 * whether the item has an image URL, matching the two arrays showMoreMenu chooses between. Index 2
 * shows the delete dialog and 3 opens a move-to choice, and the options dialog is dismissed after
 * every choice, including unknown ones.
 */
package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.bean.ImgItem;
import com.prilavia.callback.OnResultListener;
import com.prilavia.control.OptionDialog;

final class MoreMenuItemListener implements OnResultListener {
	final HorizontalWallAdapter adapter;
	private final OptionDialog dialog;
	private final ImgItem item;
	private final int position;

	MoreMenuItemListener(HorizontalWallAdapter photoWallAdapter, ImgItem imgItem,
			int position, OptionDialog optionDialog) {
		super();
		adapter = photoWallAdapter;
		item = imgItem;
		this.position = position;
		dialog = optionDialog;
	}

	@Override
	public final void onResult(int buttonType,
			String selectedText) {
		switch (buttonType) {
		case 0:
			if (TextUtils.isEmpty(item.getImg_url())) {
				HorizontalWallAdapter.showDeleteDialog(adapter, item, position);
			} else {
				adapter.activity.showCommentInput();
			}
			break;
		case 1:
			if (TextUtils.isEmpty(item.getImg_url())) {
				// The move-to listeners receive this listener, not the adapter, along with the
				// captured position and item.
				WeddingHelper.showChoiceDialog(adapter.activity,
						"移动到", new WallMoveToListener(this, position, item));
			} else {
				HorizontalWallAdapter.savePicture(adapter, item);
			}
			break;
		case 2:
			HorizontalWallAdapter.showDeleteDialog(adapter, item, position);
			break;
		case 3:
			WeddingHelper.showChoiceDialog(adapter.activity,
					"移动到", new AltMoveToListener(this, position, item));
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
}
