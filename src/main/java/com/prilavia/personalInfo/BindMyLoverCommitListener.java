/*
 * Validates the invite address typed into BindMyLover and, when it passes, records which kind of
 * invite to send before calling startInvite. The checks run in order: empty input, invalid
 * characters, then phone or email format. Each failure shows a toast and stops. When
 * CommonUtils.isTargetVersion() is true, only an email is accepted.
 */
package com.prilavia.personalInfo;

import com.prilavia.marry.R;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.prilavia.commons.CommonUtils;
import com.prilavia.enter.LoginUtils;
import com.umeng.analytics.MobclickAgent;

final class BindMyLoverCommitListener implements OnClickListener {

	final BindMyLover activity;

	BindMyLoverCommitListener(BindMyLover activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity, "BindMyLoverCommit");
		activity.inviteAddress = activity.phoneInput.getEditText().getText()
				.toString();
		if (activity.inviteAddress.length() <= 0) {
			if (CommonUtils.isTargetVersion()) {
				Toast.makeText(activity, "请输入你要邀请人的邮箱", Toast.LENGTH_SHORT)
				.show();
			}else {
				Toast.makeText(activity, "请输入你要邀请人的邮箱或者手机号",
						Toast.LENGTH_SHORT).show();
			}
		} else if (LoginUtils.findInvalidChar(activity.inviteAddress).length() > 0) {
			// The invalid characters are looked up again here to fill the X placeholder in the
			// message.
			String info = activity.getString(R.string.invalid_user_name).replace(
					"X",
					LoginUtils
							.findInvalidChar(activity.inviteAddress));
			Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
		} else {
			boolean isPhoneType = CommonUtils
					.isValidPhone(activity.inviteAddress);
			boolean isEmailType = CommonUtils
					.isValidEmail(activity.inviteAddress);
			if (CommonUtils.isTargetVersion()) {
				if (!isEmailType) {
					Toast.makeText(activity, R.string.should_input_email, Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
			// A string that is valid as both a phone number and an email goes out as a phone
			// invite, because the phone branch is checked first. Request 13 with isCommit "0"
			// leads BindMyLoverHandler to send an SMS, while 15 with "1" is committed directly.
			if (isPhoneType || isEmailType) {
				if (isPhoneType) {
					activity.pendingRequest = 13;
					activity.isCommit = "0";
				} else if (isEmailType) {
					// 邮箱
					activity.pendingRequest = 15;
					activity.isCommit = "1";
				}
				activity.startInvite();
			} else {
				Toast.makeText(activity, R.string.show_invite_address_error,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
