/*
 * Opens the profile of a comment's author when the nickname is tapped. When the author is the
 * logged-in user, MainActivity opens directly. Otherwise a PrivilegeCheckThread is started with
 * both ids while the loading dialog stays up.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.BizWedCommentItem;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

final class BizWedCommentNickClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final BizWedCommentItem item;

	BizWedCommentNickClickListener(CommentAdapter binder, BizWedCommentItem item) {
		this.adapter = binder;
		this.item = item;
	}

	public final void onClick(View v) {
		MobclickAgent.onEvent(this.adapter.commentList, "BizWedClickNick");
		Logger.info(BizWedCommentList.TAG, "item.getFrom()" + item.getFrom());
		String str2 = UserUtils.getLastLoginId(this.adapter.commentList);
		String str1 = this.item.getFrom();
		LoadingDialog.show(this.adapter.commentList);
		LoadingDialog.setLoadingTextString(this.adapter.commentList.getResources().getString(R.string.loading));
		// getLastLoginId must be non-null here, since equals is called on it.
		if (str2.equals(str1)) {
			Intent intent = new Intent(this.adapter.commentList, MainActivity.class);
			intent.putExtra("show_type", 21);
			intent.putExtra("uid", str2);
			intent.putExtra("isFirstActivity", false);
			this.adapter.commentList.startActivity(intent);
			// Only this branch closes the loading dialog shown above; the thread branch leaves it
			// showing.
			LoadingDialog.dismiss();
		} else {
			new PrivilegeCheckThread(this.adapter, str2, str1).start();
		}
	}
}
