/*
 * Title-bar back click handler that finishes its BaseFragmentActivity only while the activity's
 * finishOnBack flag is true.
 */
package com.prilavia.base;

import android.view.View;

/**标题的返回按钮*/
final class FragmentActivityBackListener implements View.OnClickListener {
	final BaseFragmentActivity activity;

	FragmentActivityBackListener(BaseFragmentActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		if(activity.finishOnBack)activity.finish();
		
	}

}
