/*
 * Click listener that selects permission option 3 on its SetWedPermission activity by passing 3 to
 * selectPermission.
 */
package com.prilavia.setting;

import android.view.View;

/**选项3监听器*/
final class PermissionOption3ClickListener implements View.OnClickListener {
	final SetWedPermission activity; //所属Activity组件
	
	PermissionOption3ClickListener(SetWedPermission setWedPermission) {
		activity = setWedPermission;
	}
	
	@Override
	public final void onClick(View v) {
		SetWedPermission.selectPermission(activity, 3);
	}
}
