/*
 * Applies results from the comment threads to BizWedCommentList on the main thread. 10 appends a
 * posted comment, 100 rebinds a freshly loaded list, 401 refreshes after a delete and 301 switches
 * to the empty layout. 20, 30, 40, 50 and 60 open screens or show toasts. Changes to the comment
 * count are broadcast on ACTION_BIZ_WED.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prilavia.bean.BizWedCommentItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.control.LoadingDialog;
import com.prilavia.join.MyFriendInfor;

final class CommentListHandler extends Handler {
	final BizWedCommentList commentList;
	CommentListHandler(BizWedCommentList binder) {
		this.commentList=binder;
	}

	public final void handleMessage(Message msg) {
		// removeStatusView here and LoadingDialog.dismiss at the end run for every code.
		this.commentList.removeStatusView();
		if (msg.what == 10) {
			this.commentList.topLayout.setVisibility(View.VISIBLE);
			this.commentList.bottomLayout.setVisibility(View.GONE);
			this.commentList.commentEdit.setText("");
			// The adapter is created here when it is missing, because a post can succeed after the
			// load found no comments and set no adapter.
			if (this.commentList.adapter == null) {
				this.commentList.adapter = new CommentAdapter(this.commentList);
				this.commentList.listView.setAdapter(this.commentList.adapter);
			}
			BizWedCommentItem item = (BizWedCommentItem) msg.obj;
			this.commentList.comments.add(item);
			BizWedCommentList.updateCommentCount(this.commentList);
			this.commentList.adapter.notifyDataSetChanged();
			Intent intent = new Intent(AppGlobals.ACTION_BIZ_WED);
			// The count is sent as text, which is what CommentCountReceiver reads.
			intent.putExtra("comment_count", this.commentList.comments.size() + "");
			this.commentList.sendBroadcast(intent);
			Toast.makeText(this.commentList, R.string.share_dismissfavorit_success, Toast.LENGTH_LONG)
					.show();
		} else if (msg.what == 100) {
			BizWedCommentList.updateCommentCount(this.commentList);
			// Rebinding makes the list view show the newly loaded comments.
			this.commentList.adapter = new CommentAdapter(this.commentList);
			this.commentList.listView.setAdapter(this.commentList.adapter);
		} else if (msg.what == 401) {
			// DeleteCommentThread posts the removal to the main thread before sending 401, so the
			// size here already excludes the deleted comment.
			if (this.commentList.comments.size() > 0) {
				BizWedCommentList.updateCommentCount(this.commentList);
				this.commentList.inputBar.setVisibility(View.VISIBLE);
				this.commentList.adapter.notifyDataSetChanged();
			} else {
				// The last comment is gone, so the empty layout is shown and a count of "0" is
				// broadcast.
				this.commentList.topLayout.setVisibility(View.GONE);
				this.commentList.bottomLayout.setVisibility(View.VISIBLE);
				Intent intent2 = new Intent(AppGlobals.ACTION_BIZ_WED);
				intent2.putExtra("comment_count", this.commentList.comments.size() + "");
				this.commentList.sendBroadcast(intent2);
			}
		} else if (msg.what == 20) {
			Intent intent3 = new Intent();
			intent3.setClass(this.commentList, MainActivity.class);
			intent3.putExtra("isFirstActivity", false);
			// arg1 carries the show_type and obj the wed id; obj must be non-null.
			intent3.putExtra("show_type", msg.arg1);
			intent3.putExtra("wed_id", msg.obj.toString());
			this.commentList.startActivity(intent3);
		} else if (msg.what == 30) {
			// A duration of 1 is Toast.LENGTH_LONG.
			Toast.makeText(this.commentList, msg.obj.toString(), 1).show();
		} else if (msg.what == 40) {
			// obj holds the guest id whose profile is opened.
			Intent intent4 = new Intent(this.commentList, MyFriendInfor.class);
			intent4.putExtra("guest_id", msg.obj.toString());
			this.commentList.startActivity(intent4);
		} else if (msg.what == 50) {
			Toast.makeText(this.commentList, msg.obj.toString(), 1).show();
		} else if (msg.what == 301) {
			this.commentList.topLayout.setVisibility(View.GONE);
			this.commentList.bottomLayout.setVisibility(View.VISIBLE);
		} else if (msg.what == 60) {
			Toast.makeText(this.commentList, R.string.weddingcar_shopdel_success, Toast.LENGTH_LONG)
					.show();
		}
		LoadingDialog.dismiss();
	}
}
