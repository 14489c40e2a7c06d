/*
 * Builds the settings menu from rows already in the layout. setupItem fills each row's icon and
 * label and attaches its listener, then onCreate hides rows that do not fit the current login.
 * Reset password, wedding permission and default wedding are conditional. The other rows are never
 * hidden here.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavia.base.BaseActivity;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.UserUtils;
import com.umeng.analytics.MobclickAgent;

public class UserSetting extends BaseActivity {
	private String userId;

	/**
	 * Finds the row by id, then its children by the shared ids icon and label, so every row layout
	 * needs both. It returns the row so callers can hide it.
	 */
	private View setupItem(android.view.View.OnClickListener listener,
			int eventButton, int iconRid, int labelRid) {
		View view = findViewById(eventButton);
		((ImageView) view.findViewById(R.id.icon)).setImageResource(iconRid);
		((TextView) view.findViewById(R.id.label)).setText(labelRid);
		view.setOnClickListener(listener);
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "UserSetting");
		inflateContent(R.layout.layout_user_setting);
		setTitle(R.string.setting);
		userId = UserUtils.getLastLoginId(this);

		View layoutReset = setupItem(new UserSettingResetPwdListener(this),
				R.id.layout_reset, R.drawable.ic_reset_trans,
				R.string.reset_password);
		// Password reset is shown only when an account login (user info) is stored.
		if (TextUtils.isEmpty(UserUtils.getUserInfor(this))) {
			layoutReset.setVisibility(View.GONE);
		}

		View layoutPermission = setupItem(
				new UserSettingWedPermissionListener(this),
				R.id.set_wedPermission, R.drawable.ic_permission_trans,
				R.string.setting_wedPermission);
		// TextUtils.isEmpty treats null and empty alike, so a missing login id hides this row.
		if (TextUtils.isEmpty(userId)) {
			layoutPermission.setVisibility(View.GONE);
		}

		setupItem(new UserSettingPublicWedListener(this), R.id.set_wedPublic,
				R.drawable.ic_permission_trans, R.string.setting_hunli);

		// The share row uses the layout_feedback slot.
		setupItem(new UserSettingShareListener(this), R.id.layout_feedback,
				R.drawable.ic_setting_share_trans, R.string.setting_share);

		setupItem(new UserSettingNotifyListener(this), R.id.layout_notify,
				R.drawable.ic_my_band_email_trans, R.string.setting_notify);

		View layoutDefaultWed = setupItem(new DefaultWedClickListener(this),
				R.id.default_wed, R.drawable.ic_default_wed_trans,
				R.string.label_default_wed);
		// The userId check comes first, so weddingInfo is read only when an id exists. A null or
		// empty other_wed_id also hides the row.
		if (TextUtils.isEmpty(userId)
				|| TextUtils.isEmpty(AppGlobals.weddingInfo.get("other_wed_id"))) {
			layoutDefaultWed.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
