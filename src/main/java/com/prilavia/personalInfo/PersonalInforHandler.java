/*
 * Applies background results to the PersonalInfor screen: the outcome of an avatar upload and
 * wedding address updates. It reads avatarUrl and gson from the activity and writes the address
 * into AppGlobals.weddingInfo.
 */
package com.prilavia.personalInfo;

import com.prilavia.marry.R;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavia.commons.AppGlobals;
import com.prilavia.control.LoadingDialog;

import java.util.HashMap;

final class PersonalInforHandler extends Handler {

	final PersonalInfor activity;

	PersonalInforHandler(PersonalInfor activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Code 100 follows a successful avatar upload and 11 a failed one. Code 20 carries a
		// picked address as a string map with name, jing and wei, and 10 means the address update
		// failed.
		if (msg.what == 100) {
			LoadingDialog.dismiss();
			// The cached image for avatarUrl is removed first so the row reloads the new avatar.
			// When msg.obj holds a local path, that file is cached under the URL instead.
			activity.imageLoader.deleteCache(activity.avatarUrl);
			if (msg.obj != null) {
				activity.imageLoader.cacheLocalImage((String) msg.obj,
						activity.avatarUrl);
			}
			Toast.makeText(activity, R.string.change_avatar_success,
					Toast.LENGTH_SHORT).show();
			activity.markAvatarChanged();
			activity.setupAvatarRow();
		} else if (msg.what == 20) {
			LoadingDialog.dismiss();
			@SuppressWarnings("unchecked")
			HashMap<String, String> hashMap = (HashMap<String, String>) msg.obj;

			String name = hashMap.get("name");
			String jing = hashMap.get("jing");
			String wei = hashMap.get("wei");

			TextView textView = (TextView) activity.findViewById(
					R.id.personal_infor_layout_wed_place).findViewById(R.id.profile_item_txt_dynamic);
			textView.setText(name);

			// The name and a JSON object with jing and wei keys are stored in the form
			// PersonalInforAddressListener reads back when it reopens the picker.
			AppGlobals.weddingInfo.put("name", name);

			HashMap<String, String> coordMap = new HashMap<String, String>();
			coordMap.put("jing", jing);
			coordMap.put("wei", wei);
			String coord = activity.gson.toJson(coordMap);
			AppGlobals.weddingInfo.put("coordinate", coord);
		} else if (msg.what == 10) {
			LoadingDialog.dismiss();
			Toast.makeText(activity, R.string.wed_address_error, Toast.LENGTH_SHORT).show();
		} else if (msg.what == 11) {
			Toast.makeText(activity, R.string.upload_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
