/*
 * Returns the chosen place to the calling screen: the coordinates go in the jing and wei extras,
 * the place name in name, and the province and city in a JSON area string with an empty county.
 * These keys match the extras that CreateWedThread reads.
 */
package com.prilavia.createWedding;

import com.prilavia.marry.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;


import java.util.HashMap;

final class WedAddressConfirmListener implements View.OnClickListener {
	final WedAddress activity;

	WedAddressConfirmListener(WedAddress wedaddress) {
		activity = wedaddress;
	}

	@Override
	public final void onClick(View view) {
		if(activity.addressEdit.getText().length() == 0){
			Toast.makeText(activity, R.string.toast_wrong_wed_address, Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap hashmap = new HashMap();
		hashmap.put("province", activity.province);
		hashmap.put("city", activity.city);
		hashmap.put("county", "");
		String json = activity.gson.toJson(hashmap);
		Intent intent = new Intent();
		intent.putExtra("jing", activity.longitude);
		intent.putExtra("wei", activity.latitude);
		intent.putExtra("area", json);
		intent.putExtra("name", activity.addressName);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
