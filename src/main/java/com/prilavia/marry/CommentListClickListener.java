/*
 * Opens the full comment list for one picture-wall item; the item goes as JSON together with its
 * index, the show type, the uid and the wedding id, and the screen is started for a result.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.ImgItem;
import com.umeng.analytics.MobclickAgent;

	final class CommentListClickListener implements View.OnClickListener {
		private final ImgItem item;
		final PhotoWallAdapter owner;

		private final int position;

		CommentListClickListener(PhotoWallAdapter owner, ImgItem item,
				int position) {
			this.owner = owner;
			this.item = item;
			this.position = position;
		}

		@Override
		public final void onClick(View v) {
			MobclickAgent.onEvent(owner.fragment.getActivity(), "ClickAllComment");
			Intent intent = new Intent(owner.fragment.getActivity(),
					CommentList.class);
			intent.putExtra("item", owner.gson.toJson(item));
			// The row position is one above the item index, so row 3 sends index 2.
			intent.putExtra("pos", position - 1);
			intent.putExtra("show_type", owner.fragment.showType);
			intent.putExtra("uid", owner.myUid);
			intent.putExtra("wed_id", owner.getWedId());
			// Request code 11111 lets the fragment tell this result apart from others.
			owner.fragment.startActivityForResult(intent, 11111);
		}
	};
