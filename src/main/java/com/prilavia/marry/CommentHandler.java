/*
 * Runs on the thread that created it and applies results sent by CommentList's worker threads to
 * the comment screen, choosing a branch by msg.what. Code 10 carries a newly posted
 * ImgCommentItem, 100 signals that the picture and its comments were fetched, 20 and 40 carry ids
 * for navigation, 30 and 50 carry text to show, and 301 reports a failed post. Every message,
 * including one with an unknown code, ends by dismissing the shared LoadingDialog.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.join.MyFriendInfor;

final class CommentHandler extends Handler {
	final CommentList list;

	CommentHandler(CommentList list) {
		super();
		this.list = list;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 10) {
			list.commentEdit.setText("");
			ImgCommentItem item = (ImgCommentItem) msg.obj;
			list.adapter.getCommentList().add(item);
			// The comment count is kept as a decimal string, so it is parsed, incremented and
			// written back: "4" becomes "5". A non-numeric value makes parseInt throw.
			list.imgItem
					.setComment_count(new StringBuilder(
							String.valueOf(Integer.parseInt(list.imgItem
									.getComment_count()) + 1)).toString());
			// Refreshes the shown count from imgItem, so it must follow the increment above.
			CommentList.updateCommentCount(list);
			list.adapter.notifyDataSetChanged();

			CommonUtils.hideKeyboard(list, list.commentEdit);
		} else if (msg.what == 100) {
			list.removeStatusView();
			list.bindData();
		} else if (msg.what == 401) {
			CommonUtils.hideKeyboard(list, list.commentEdit);
			list.adapter.notifyDataSetChanged();
		} else if (msg.what == 20) {
			// 打开对应的婚礼
			Intent intent = new Intent();
			intent.setClass(list, MainActivity.class);
			// arg1 picks the show_type for MainActivity, and msg.obj must be non-null because its
			// text becomes the wedding id.
			intent.putExtra("show_type", msg.arg1);
			intent.putExtra("wed_id", msg.obj.toString());
			intent.putExtra("isFirstActivity", false);
			list.startActivity(intent);
		} else if (msg.what == 30) {
			Toast.makeText(list, msg.obj.toString(), Toast.LENGTH_LONG).show();
		} else if (msg.what == 40) {
			// 去用户信息的接口
			Intent intent = new Intent(list, MyFriendInfor.class);
			intent.putExtra("guest_id", msg.obj.toString());
			list.startActivity(intent);
		} else if (msg.what == 50) {
			Toast.makeText(list, msg.obj.toString(), Toast.LENGTH_LONG).show();
		} else if (msg.what == 301) {
			Toast.makeText(list, R.string.comment_failed, Toast.LENGTH_LONG)
					.show();
		}

		// Runs after every branch, so any message closes the loading dialog.
		LoadingDialog.dismiss();
	}
}
