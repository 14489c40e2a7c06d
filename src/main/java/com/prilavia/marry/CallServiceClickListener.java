/*
 * Opens the phone dialer on the item's service_tel number when the call button is tapped, after
 * logging an analytics event and reporting click 0 to the adapter.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class CallServiceClickListener implements View.OnClickListener {

	final BizWedDetailActivity activity;

	CallServiceClickListener(BizWedDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		MobclickAgent.onEvent(this.activity, "BizWedClickCallBtn");
		// With no detailMap or no service_tel key, the click only records the analytics event.
		if ((this.activity.detailMap != null)
				&& (this.activity.detailMap.containsKey("service_tel"))) {
			if (this.activity.adapter != null) {
				this.activity.adapter.handleClick(0);
			}
			// ACTION_DIAL fills in the dialer, e.g. "tel:" plus "12345", and leaves the call to
			// the user.
			Intent intent = new Intent("android.intent.action.DIAL",
					Uri.parse(new StringBuilder().append("tel:")
							.append(this.activity.detailMap.get("service_tel"))
							.toString()));
			this.activity.startActivity(intent);
			return;
		}
	}
}
