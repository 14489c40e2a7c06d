/*
 * Shows upload progress as status-bar notifications and starts the picture upload threads from the
 * bundles the picture wall sends through the service. startUploadPic and startUploadPics copy the
 * share flags, showType and handle_flag from the bundle into fields before starting a thread that
 * receives this notifier, so those fields hold the latest request. The percent notices share id 1,
 * while showProgress and cancelProgress use progressNotifyId with one cached Notification.
 */
package com.prilavia.marry;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RemoteViews;

import com.prilavia.account.NetworkUtils;
import com.prilavia.account.MarryApi;
import com.prilavia.commons.ImageLoader;
import com.google.gson.Gson;

/**
 * Upload notify class.
 */
public class UploadNotifier {
	private String tag = UploadNotifier.class.getSimpleName();
	private final int finishNotifyId = 1;
	private final int failNotifyId = 2;
	public final int progressNotifyId = 10;
	private final int shareNotifyId = 11;
	private final int errorNotifyId = 12;

	int showType;
	Gson gson = new Gson();

	int handleFlag;
	String content = "";
	boolean shareToQQ = false;
	boolean shareToWeibo = false;
	boolean shareToWeixin = false;
	String createTime = "";
	String defaultText = "两个人的婚礼,所有人的回忆";

	MarryApi api;
	ImageLoader imageLoader;
	boolean uploading = false;
	Handler handler;

	Context context;

	/**
	 * Created by the first showProgress call and reused afterwards, so later calls only update its
	 * views.
	 */
	private Notification notification = null;

	public UploadNotifier(Context context) {
		this.handler = new UploadMessageHandler(this);
		this.context = context;
		api = MarryApi.getInstance(this.context);
		imageLoader = ImageLoader.getInstance(context);
	}

	/**
	 * Posts an ongoing notification whose text is both ticker and title and whose tap opens
	 * MainActivity, reusing a running instance through CLEAR_TOP; the fixed id 1 makes each call
	 * replace the previous notice.
	 */
	static void showNotification(Context context, String notifyText) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notification.tickerText = notifyText;
		Intent notificationIntent = new Intent(context, MainActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, notifyText, "", contentIntent);
		notification.contentIntent = contentIntent;
		notificationManager.notify(1, notification);
	}

	/**
	 * 上传结束：条件满足时提示100%，然后取消上传通知
	 */
	void showUploadFinished() {
		// The 100% notice is posted only with a network connection, and id 1 is cancelled right
		// after in either case.
		if (NetworkUtils.isNetworkConnected(context)) {
			String notifyText = context.getString(R.string.uploading_pic).replace(
					"X", "100");
			showNotification(context, notifyText);
		}
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(1);
	}

	public void cancelProgress() {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(progressNotifyId);
	}

	/**
	 * 展示装载进度条
	 * 
	 * @param context
	 * @param progress
	 */
	public void showProgress(Context context, int progress) {
		// The manager comes from the field context, while the package name for the layout comes
		// from the argument.
		NotificationManager notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		int percent = progress;
		String text = "正在下载：" + percent + "%";
		// Example: showProgress(ctx, 45) first builds the view with the bar at 45 of 100 and text
		// ending in 45%; a later call with 80 moves that same bar to 80.
		if (notification == null) {
			int layoutId = R.layout.notify_progress_layout;
			RemoteViews contentView = new RemoteViews(context.getPackageName(),
					layoutId);
			notification = new Notification();
			notification.icon = R.drawable.ic_stat_notify_update;
			notification.contentView = contentView;
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			notification.tickerText = text;
			notification.contentIntent = null;
			contentView.setImageViewResource(R.id.app_icon,
					2130837686);
			contentView
					.setProgressBar(R.id.notify_progress, 100, percent, false);
			contentView.setTextViewText(R.id.update_description, text);
			notificationManager.notify(progressNotifyId, notification);
		} else {
			notification.contentView.setProgressBar(R.id.notify_progress, 100,
					percent, false);
			notification.contentView.setTextViewText(R.id.update_description,
					text);
			notificationManager.notify(progressNotifyId, notification);
		}
	}

	public void startUploadPic(Handler callback, Bundle data) {
		shareToQQ = data.getBoolean("shareToQQ", false);
		shareToWeibo = data.getBoolean("shareToWeibo", false);
		shareToWeixin = data.getBoolean("shareToWeixin", false);
		String picPath = data.getString("picPath");
		String jsonStr = data.getString("jsonStr");
		String desc = data.getString("desc");
		// getInt gives 0 when showType or handle_flag is missing from the bundle.
		showType = data.getInt("showType");
		handleFlag = data.getInt("handle_flag");

		// 进度 0%
		String notifyText = context.getString(R.string.uploading_pic).replace(
				"X", "0");
		showNotification(context, notifyText);
		new SingleImageUploadThread(this, jsonStr, picPath, desc, callback)
				.start();
	}

	/**
	 * Unlike the single upload, posts no 0% notice; the whole bundle goes to the thread along with
	 * the picture paths, descriptions and picWallId read from it.
	 */
	public void startUploadPics(Handler callback, Bundle data) {
		shareToQQ = data.getBoolean("shareToQQ", false);
		shareToWeibo = data.getBoolean("shareToWeibo", false);
		shareToWeixin = data.getBoolean("shareToWeixin", false);
		String[] picPaths = data.getStringArray("picArray");
		String[] desc = data.getStringArray("desc");
		String picWallId = data.getString("picWallId");

		showType = data.getInt("showType");
		handleFlag = data.getInt("handle_flag");
		new MultiImageUploadThread(this, data, picPaths, picWallId, desc,
				callback).start();
	}
}
