/*
 * Opens WedAddress under request code 101 to pick the wedding location, seeding it with the stored
 * name and coordinates.
 */
package com.prilavia.personalInfo;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.createWedding.WedAddress;
import com.umeng.analytics.MobclickAgent;

final class PersonalInforAddressListener implements OnClickListener {
	
	final PersonalInfor activity;
	PersonalInforAddressListener(PersonalInfor activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		MobclickAgent.onEvent(activity, "EditWedArea");
		String coordinate = AppGlobals.weddingInfo.get("coordinate");
		String jing = CommonUtils.getJsonString(coordinate, "jing");
		String wei = CommonUtils.getJsonString(coordinate, "wei");
		Intent intent = new Intent(activity, WedAddress.class);
		// The coordinates come from the JSON in weddingInfo "coordinate". If either jing or wei is
		// "0", the pair counts as unset and neither extra is sent, so WedAddress gets no starting
		// point.
		if (!jing.equals("0")&&!wei.equals("0")) {
			intent.putExtra("jing", jing);
			intent.putExtra("wei", wei);
		}
		intent.putExtra("address_name",AppGlobals.weddingInfo.get("name"));
		activity.startActivityForResult(intent, 101);
	}
}
