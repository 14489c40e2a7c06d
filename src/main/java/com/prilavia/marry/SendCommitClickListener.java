/*
 * Handles the send button: logs an analytics event, then for text posts (201) checks the text and
 * starts sending at once, and for picture posts binds the upload service, whose connection
 * callback sends the data and finishes the activity.
 */
package com.prilavia.marry;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prilavia.base.MarryService;
import com.umeng.analytics.MobclickAgent;

/**
 * Send button click, start uploading data.
 */
final class SendCommitClickListener implements View.OnClickListener {
	final SendToPicWall activity;

	SendCommitClickListener(SendToPicWall activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "SendContentCommit");
		if (activity.sourceType == 201) {
			/**
			 * 发布文字信息
			 */
			if (TextUtils.isEmpty(activity.storyEdit.getText().toString())) {
				Toast.makeText(activity, "要发表的内容不能为空！",
						Toast.LENGTH_SHORT).show();
			} else {
				activity.startSend();
				activity.finish();
			}
		} else {
			Intent serviceIntent = new Intent(activity, MarryService.class);
			activity.bindService(serviceIntent, activity.serviceConnection,
					Context.BIND_AUTO_CREATE);
		}
	}
}
