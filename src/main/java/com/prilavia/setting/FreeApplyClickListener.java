/*
 * Opens ApplyExperience from WebViewActivity for the BizWedItem given at construction, passing it
 * as the BizWedItem extra, after recording the ClickFreeApply analytics event.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.BizWedItem;
import com.prilavia.marry.ApplyExperience;
import com.umeng.analytics.MobclickAgent;

final class FreeApplyClickListener implements View.OnClickListener {

	final WebViewActivity activity;

	private final BizWedItem item;

	FreeApplyClickListener(WebViewActivity activity, BizWedItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "ClickFreeApply");
		// The event is recorded even when item is null; in that case nothing opens.
		if (item != null) {
			Intent intent = new Intent(activity, ApplyExperience.class);
			intent.putExtra("BizWedItem", item);
			activity.startActivity(intent);
		}
	}
}
