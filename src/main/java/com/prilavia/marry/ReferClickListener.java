package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.BizWedCommentItem;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Same as BizWedCommentNickClickListener, but opens the profile of the user replied to.
 */
final class ReferClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final BizWedCommentItem item;

	ReferClickListener(CommentAdapter binder, BizWedCommentItem item) {
		this.adapter = binder;
		this.item = item;
	}

	/**
	 * This uses refer_uid rather than the author id. If it equals the logged-in id, the user's own
	 * profile opens in MainActivity with show_type 21; otherwise a PrivilegeCheckThread is started
	 * with both ids.
	 */
	public final void onClick(View v) {
		// This logs the same analytics event as a nickname tap, so both kinds of tap are counted
		// together.
		MobclickAgent.onEvent(this.adapter.commentList, "BizWedClickNick");
		Logger.info(BizWedCommentList.TAG, "_CommentBeReplied"
				+ item.getRefer_uid());
		// getLastLoginId must be non-null for the equals call below.
		String str2 = UserUtils.getLastLoginId(this.adapter.commentList);
		String str1 = this.item.getRefer_uid();
		LoadingDialog.show(this.adapter.commentList);
		LoadingDialog
				.setLoadingTextString(this.adapter.commentList.getResources()
						.getString(R.string.loading));
		if (str2.equals(str1)) {
			Intent intent = new Intent(this.adapter.commentList,
					MainActivity.class);
			intent.putExtra("show_type", 21);
			intent.putExtra("uid", str2);
			intent.putExtra("isFirstActivity", false);
			this.adapter.commentList.startActivity(intent);
			// Only this branch closes the loading dialog; the thread branch leaves it showing.
			LoadingDialog.dismiss();
		} else {
			new PrivilegeCheckThread(this.adapter, str2, str1).start();
		}
	}
}
