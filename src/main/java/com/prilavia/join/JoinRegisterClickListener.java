/*
 * Handles the register-and-join button. It logs an analytics event, then opens FriendRegister with
 * the shown wedding's id under a join or follow key chosen by operType. If that wedding is the
 * user's own, it only shows a toast.
 */
package com.prilavia.join;

import com.prilavia.marry.R;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.prilavia.commons.UserUtils;
import com.umeng.analytics.MobclickAgent;

final class JoinRegisterClickListener implements View.OnClickListener {
	final FindWedsToJoin activity;

	JoinRegisterClickListener(FindWedsToJoin activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		MobclickAgent.onEvent(activity, "RegisterAndJoinWed");

		// 不能加入或关注自己的圈子
		if (!UserUtils.getWeddingId(activity)
				.equals(activity.wedding.getWed_id())) {
			Intent intent = new Intent(activity, FriendRegister.class);
			// operType 1 passes to_join_wed_id plus isEqual, and 2 passes to_focus_wed_id. Any
			// other value starts FriendRegister with no wedding extras.
			if (activity.operType == 1) {
				intent.putExtra("to_join_wed_id",
						activity.wedding.getWed_id());
				intent.putExtra("isEqual", activity.wedding.getIsEqual());
			} else if (activity.operType == 2) {
				intent.putExtra("to_focus_wed_id",
						activity.wedding.getWed_id());
			}
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, R.string.str_you_cannot_join_or_follow_your_wedding,
					Toast.LENGTH_SHORT).show();
		}
	}
}
