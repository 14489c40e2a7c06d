/*
 * Click listener that selects the second permission option by passing 2 to
 * SetWedPermission.selectPermission.
 */
package com.prilavia.setting;

import android.view.View;

final class PermissionOption2ClickListener implements View.OnClickListener {
	final SetWedPermission activity;
	
	PermissionOption2ClickListener(SetWedPermission setWedPermission) {
		activity = setWedPermission;
	}
	
	@Override
	public final void onClick(View v) {
		SetWedPermission.selectPermission(activity, 2);
	}
}
