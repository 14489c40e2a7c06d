/*
 * Handles the delete button on a friend row. A tap logs an analytics event, then builds an
 * OptionDialog whose prompt asks to delete a wedding friend (relation 2) or a follower (relation
 * 1). Its buttons are wired to DeleteConfirmListener and DeleteCancelListener, and both receive
 * the dialog so either one can dismiss it.
 */
package com.prilavia.join;

import com.prilavia.marry.R;

import android.view.View;

import com.prilavia.bean.WedFriendItem;
import com.prilavia.control.OptionDialog;
import com.umeng.analytics.MobclickAgent;

final class FriendDeleteClickListener implements View.OnClickListener {
	final FriendListAdapter adapter;
	private final WedFriendItem friend;

	FriendDeleteClickListener(FriendListAdapter adapter,
			WedFriendItem friend) {
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(this.adapter.activity, "ClickDeleteFriends");
		OptionDialog dialog = new OptionDialog(
				this.adapter.activity);
		// Any other relation value leaves the dialog without message text.
		if (this.adapter.relation == 2)
			dialog.setMessageText("您确定要删除当前亲友吗？");
		else if (this.adapter.relation == 1) {
			dialog.setMessageText("您确定要删除当前粉丝吗？");
		}
		dialog.setButtonStyle(2);
		dialog.setPositiveButton(this.adapter.activity
				.getString(R.string.delete), new DeleteConfirmListener(
				this.adapter, this.friend, dialog));
		dialog.setNegativeButtonText(
				this.adapter.activity.getString(R.string.cancel),
				new DeleteCancelListener(this.adapter, dialog));
		dialog.show();
	}
}
