/*
 * Counts rapid clicks in a row on the About screen and opens TestActivity each time the count is
 * above three.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.prilavia.commons.ClickThrottle;
import com.prilavia.marry.TestActivity;

final class AboutVersionClickListener implements View.OnClickListener {
	final About activity;
	
	AboutVersionClickListener(About about){
		activity=about;
	}
	
	@Override
	public final void onClick(View v) {
		if (ClickThrottle.isRapidClick()) {
			activity.attempts++;
			if(activity.attempts>3){
				//测试模式
				Intent intent=new Intent(activity,TestActivity.class);
				activity.startActivity(intent);
			}
		}else{
			// A click that is not rapid starts the count over from zero.
			activity.attempts=0;
		}
	}
}
