/*
 * Opens BizWedDetailActivity for the tapped item once the press animation ends, passing the item
 * as the Selected extra. A showType of 100 logs BizWedDetailInfo, and any other value logs
 * FllowedBizWedDetailInfo.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.Toast;

import com.prilavia.bean.BizWedItem;
import com.umeng.analytics.MobclickAgent;

final class OpenDetailAnimationListener implements Animation.AnimationListener {
	final BizWedListAdapter adapter;
	private final BizWedItem item;

	OpenDetailAnimationListener(BizWedListAdapter binder, BizWedItem item2) {
		adapter = binder;
		this.item = item2;
	}

	public final void onAnimationEnd(Animation animation) {
		// Any exception from analytics or startActivity is caught and shown as a short generic
		// error toast.
		try {
			if (adapter.showType == 100) {
				MobclickAgent.onEvent(adapter.activity, "BizWedDetailInfo");
			} else {
				MobclickAgent.onEvent(adapter.activity, "FllowedBizWedDetailInfo");
			}
			Intent intent = new Intent(adapter.activity, BizWedDetailActivity.class);
			intent.putExtra("Selected", this.item);
			adapter.activity.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(adapter.activity, "未知错误", 0).show();
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
