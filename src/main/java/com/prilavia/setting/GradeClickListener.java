/*
 * Sends the user to an app market page for this app's package from MoreActivity, after recording
 * the ClickGradeUs event. The market URI needs an installed app to handle it. When none resolves,
 * startActivity throws ActivityNotFoundException and a toast reports the failure instead.
 */
package com.prilavia.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

final class GradeClickListener implements View.OnClickListener {

	final MoreActivity activity;

	GradeClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			MobclickAgent.onEvent(activity, "ClickGradeUs");
			Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "无法连接应用市场！", Toast.LENGTH_SHORT).show();
		}
	}
}
