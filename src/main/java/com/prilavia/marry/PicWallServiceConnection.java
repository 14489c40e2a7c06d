/*
 * Once bound to the upload service, wraps its binder in a Messenger kept on the activity, packs
 * the post into one message, hands it over and finishes the activity. The message's what is the
 * source type, so the service can tell the single-picture branch (100) from the multi-picture one
 * (200); any other type is sent with no data. Share flags, showType and handle_flag travel with
 * both kinds.
 */
package com.prilavia.marry;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prilavia.bean.PhotoItem;
import com.prilavia.commons.CommonUtils;

import java.io.File;
import java.util.HashMap;

/**
 * MarryService connection object, prepare data for service.
 */
final class PicWallServiceConnection implements ServiceConnection {
	final SendToPicWall activity;

	PicWallServiceConnection(SendToPicWall activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		activity.serviceMessenger = new Messenger(binder);
		Message msg = Message.obtain();
		msg.what = activity.sourceType;
		if (activity.sourceType == 100) {
			/**
			 * 发送单张图片
			 */
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uid", activity.uid);
			params.put("wed_id", activity.wedId);
			params.put("add_type", activity.albumGroup);
			String picPath = activity.getIntent().getStringExtra("picPath");
			params.put("img_group", activity.albumIndex + "");
			params.put("sync_to", "qzone");
			// File.length gives 0 for a missing file, so the size is then sent as "0" instead of
			// failing here.
			params.put("length", new File(picPath).length() + "");
			params.put("create_time", CommonUtils.toSeconds(activity.photoItems.get(0).DATE_ADDED + ""));

			String storyText = ((EditText) activity.photoViews.get(0).findViewById(R.id.desc)).getText().toString().trim();
			// desc enters the JSON only when non-empty, while the bundle below always carries the
			// trimmed text, possibly empty.
			if (!TextUtils.isEmpty(storyText)) {
				params.put("desc", storyText);
			}

			String jsonStr = activity.gson.toJson(params);
			Bundle data = new Bundle();
			data.putString("picPath", picPath);
			data.putString("jsonStr", jsonStr);
			data.putInt("showType", activity.showType);
			data.putInt("handle_flag", activity.handleFlag);
			data.putString("desc", storyText);
			data.putBoolean("shareToQQ", activity.qqShared);
			data.putBoolean("shareToWeibo", activity.weiboShared);
			data.putBoolean("shareToWeixin", activity.timelineShared);
			msg.setData(data);
		} else if (activity.sourceType == 200) {
			/**
			 * 发送多张图片
			 */
			Bundle data = new Bundle();
			data.putString("uid", activity.uid);
			data.putString("wed_id", activity.wedId);
			data.putString("add_type", activity.albumGroup);
			data.putString("picWallId", activity.albumIndex + "");

			String[] createTimes = new String[activity.photoItems.size()];
			String[] pics = new String[activity.photoItems.size()];
			// The arrays run in parallel: with three photos, index 1 of both picArray and
			// create_time describes the second photo.
			for (int i = 0; i < pics.length; i++) {
				pics[i] = activity.photoItems.get(i).path;
				createTimes[i] = CommonUtils.toSeconds(activity.photoItems.get(i).DATE_ADDED + "");
			}
			data.putStringArray("create_time", createTimes);
			data.putStringArray("picArray", pics);
			data.putInt("showType", activity.showType);
			data.putStringArray("desc", activity.collectDescriptions());
			data.putInt("handle_flag", activity.handleFlag);
			data.putBoolean("shareToQQ", activity.qqShared);
			data.putBoolean("shareToWeibo", activity.weiboShared);
			data.putBoolean("shareToWeixin", activity.timelineShared);
			msg.setData(data);
		}
		try {
			activity.serviceMessenger.send(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// The activity finishes after the send attempt, even when a RemoteException was only
		// printed.
		activity.finish();
	}

	/**
	 * Nothing is reset on disconnect, so serviceMessenger keeps its last value.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {

	}
}
