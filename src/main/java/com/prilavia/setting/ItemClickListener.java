/*
 * Opens the screen a notification row points to, choosing the target by the item's key_type and
 * pulling ids out of message_ext, which for most types is a JSON string and for picwall_comment is
 * the raw id. One Intent carrying the viewer's uid is shared by all branches except open_url,
 * which builds its own. A key_type that matches no branch does nothing.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.MsgNotifyItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.prilavia.join.CommonListActivity;
import com.prilavia.marry.CommentList;
import com.prilavia.marry.LoveMilepost;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.WedFriendActivity;

final class ItemClickListener implements View.OnClickListener {
	private final MessageAdapter adapter;
	private final MsgNotifyItem item;

	ItemClickListener(MessageAdapter adapter, MsgNotifyItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Intent intent;
		Logger.info("tag_1", "getMessage_ext = " + item.getMessage_ext());
		Logger.info("tag_1", "item.getKey_type() = " + item.getKey_type());
		// Created before the branches so every branch but open_url starts with the uid extra; a
		// later putExtra with the same key replaces it.
		intent = new Intent();
		intent.putExtra("uid", adapter.uid);
			// A null key_type throws NullPointerException at this first equals.
			if (item.getKey_type().equals("picwall_comment")) {
				// Here message_ext is used as the id itself, not parsed as JSON.
				String pic_wall_id = item.getMessage_ext();
				intent.putExtra("pic_wall_id", pic_wall_id);
				intent.putExtra("show_type", 23);
				intent.setClass(adapter.fragment.getActivity(), CommentList.class);
				adapter.fragment.startActivity(intent);
			}
			else if (item.getKey_type().equals("picwall_hot")) {
				String wed_id = CommonUtils.getJsonString(item.getMessage_ext(),
						"wed_id");
				intent.putExtra("wed_id", wed_id);
				intent.putExtra("isFirstActivity", false);
				intent.setClass(adapter.fragment.getActivity(), MainActivity.class);
				adapter.fragment.startActivity(intent);

			} else if (item.getKey_type().equals("picwall_add_pic")
					|| item.getKey_type().equals("picwall_add_txt")) {
				String wed_id = CommonUtils.getJsonString(item.getMessage_ext(),
						"wed_id");
				// show_type is 21 when the notification's wedding id equals the viewer's own (from
				// UserUtils.getWeddingId) and 22 otherwise.
				if (!wed_id.equals(UserUtils.getWeddingId(adapter.fragment
						.getActivity()))) {
					intent.putExtra("show_type", 22);
				} else {
					intent.putExtra("show_type", 21);
				}

				intent.putExtra("wed_id", wed_id);
				intent.putExtra("isFirstActivity", false);
				intent.setClass(adapter.fragment.getActivity(), MainActivity.class);
				adapter.fragment.startActivity(intent);
			} else if (item.getKey_type().equals("join_wed")) {
				// join_wed and apply_join_wed open the same WedFriendActivity with only the uid
				// extra.
				intent.setClass(adapter.fragment.getActivity(), WedFriendActivity.class);
				adapter.fragment.startActivity(intent);
			} else if (item.getKey_type().equals("wed_accept")) {
				// 跳到自己的婚礼圈
				intent.setClass(adapter.fragment.getActivity(), MainActivity.class);
				// Unlike the picwall branches, no wed_id is passed here.
				intent.putExtra("show_type", 21);
				intent.putExtra("isFirstActivity", false);
				adapter.fragment.startActivity(intent);
			} else if (item.getKey_type().equals("apply_join_wed")) {
				// 跳到我参加的婚礼界面
				intent.setClass(adapter.fragment.getActivity(), WedFriendActivity.class);
				adapter.fragment.startActivity(intent);
			} else if (item.getKey_type().equals("focus_wed")) {
				// 跳到我关注的婚礼列表
				intent.setClass(adapter.fragment.getActivity(), CommonListActivity.class);
				intent.putExtra("which_kind_list", 1);
				adapter.fragment.startActivity(intent);
			} else if (item.getKey_type().equals("milestone_modify")) {

				String message_ext = item.getMessage_ext();
				String wed_id = CommonUtils.getJsonString(message_ext, "wed_id");

				intent.setClass(adapter.fragment.getActivity(), LoveMilepost.class);
				// This branch and indexpage_modify use the key showType, not show_type.
				intent.putExtra("showType", 22);
				// Replaces the viewer's uid put above with the uid taken from message_ext.
				intent.putExtra("uid", CommonUtils.getJsonString(message_ext, "uid"));
				intent.putExtra("wed_id", wed_id);
				adapter.fragment.startActivity(intent);

			} else if (item.getKey_type().equals("indexpage_modify")) {

				String wed_id = CommonUtils.getJsonString(
						item.getMessage_ext(), "wed_id");
				intent.putExtra("wed_id", wed_id);
				intent.putExtra("showType", 22);
				intent.putExtra("isFirstActivity", false);
				intent.setClass(adapter.fragment.getActivity(), MainActivity.class);
				adapter.fragment.startActivity(intent);

			} else if (item.getKey_type().equals("open_url")) {

				String message_ext = item.getMessage_ext();
				String title = CommonUtils.getJsonString(message_ext, "title");
				String url = CommonUtils.getJsonString(message_ext, "url");
				// A fresh Intent, so the uid extra is not sent to WebViewActivity; it is started
				// from the activity rather than the fragment.
				Intent i = new Intent(adapter.fragment.getActivity(), WebViewActivity.class);
				i.putExtra("show_url", url);
				i.putExtra("title", title);
				adapter.fragment.getActivity().startActivity(i);
			}
	}

}
