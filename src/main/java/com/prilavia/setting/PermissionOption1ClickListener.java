/*
 * Click listener that selects permission option 1 on its SetWedPermission activity by passing 1 to
 * selectPermission.
 */
package com.prilavia.setting;

import android.view.View;

/**选项1监听器*/
final class PermissionOption1ClickListener implements View.OnClickListener {
	final SetWedPermission activity; //所属Activity组件
	
	PermissionOption1ClickListener(SetWedPermission setWedPermission) {
		activity = setWedPermission;
	}
	
	@Override
	public final void onClick(View v) {
		SetWedPermission.selectPermission(activity, 1);
	}
}
