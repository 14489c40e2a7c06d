/*
 * Click handler for the title bar's back button; it finishes its BaseActivity only while that
 * activity's finishOnBack is true.
 */
package com.prilavia.base;

import android.view.View;

/**标题的返回按钮*/
final class ActivityBackListener implements View.OnClickListener {
	final BaseActivity activity;
	
	ActivityBackListener(BaseActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		if(activity.finishOnBack)activity.finish();
		
	}

}
