/*
 * Keeps the second share icon and the setDefaultShareWeixinTimeLine preference in step with the
 * switch. Checking shows the filled arrow and sets the preference to true, and unchecking shows
 * the empty arrow and sets it to false. Unlike the Qzone switch, it checks no authorization first.
 */
package com.prilavia.setting;

import android.widget.CompoundButton;

import com.prilavia.commons.UserUtils;
import com.prilavia.marry.R;

final class TimelineShareCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ShareSettingActivity activity;
	
	TimelineShareCheckedListener(ShareSettingActivity shareSettingActivity){
		activity=shareSettingActivity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.showIcon(2).setImageResource(R.drawable.share_new_img_right_jiantou);
			UserUtils.setDefaultShareWeixinTimeLine(activity, true);
		} else {
			activity.showIcon(2).setImageResource(R.drawable.share_new_img_right_jiantou_empty);
			UserUtils.setDefaultShareWeixinTimeLine(activity, false);
		}
		
	}
}
