/*
 * Notification settings screen built on SettingActivity. Two simple rows are inflated and passed
 * to setItems, then FetchNotifySettingThread is started. NotifySettingHandler receives messages
 * coded loadedCode and failedCode. When the screen is destroyed, SaveNotifySettingThread is
 * started if a network is connected.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import com.prilavia.account.MarryApi;
import com.prilavia.account.NetworkUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.personalInfo.SettingActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

public class NotifySettingActivity extends SettingActivity {

	private ArrayList<View> views = new ArrayList<View>();

	/**
	 * Row 0's checkbox becomes hunliNotifyCheckBox and row 1's becomes joinHunliCheckBox, so the
	 * rows must already be set through setItems.
	 */
	public final void bindCheckBoxes() {

		hunliNotifyCheckBox = showCheckBox(0);
		joinHunliCheckBox = showCheckBox(1);

		hunliNotifyCheckBox.setOnCheckedChangeListener(new HunliNotifyCheckListener(
				this));
		joinHunliCheckBox.setOnCheckedChangeListener(new JoinHunliCheckListener(
				this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(R.string.notification_setting);
		refreshStatusView();
		userId = UserUtils.getLastLoginId(this);
		gson = new Gson();
		int size = 2;
		for (int i = 0; i < size; i++) {
			View v = View.inflate(this, R.layout.setting_notify_item_simple,
					null);
			v.setClickable(true);
			views.add(v);
		}
		// Row indexes 0 and 1 follow the insertion order in views, which setItemText and
		// bindCheckBoxes rely on.
		setItems(views);
		setItemText(0, getString(R.string.huni_notify_desc));
		setItemText(1, getString(R.string.others_notify_desc));
		new FetchNotifySettingThread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Settings are saved when the screen is destroyed. Without a network, no save runs and the
		// handler gets failedCode instead.
		if (NetworkUtils.isNetworkConnected(this))
			new SaveNotifySettingThread(this).start();
		else
			handler.sendEmptyMessage(failedCode);
	}

	Handler handler = new NotifySettingHandler(this);

	String userId, joinHunli, hunliNotify;
	MarryApi accountManager;
	CheckBox hunliNotifyCheckBox;
	CheckBox joinHunliCheckBox;

	Gson gson;

	String soundValue = "0";
	String shakeValue = "0";
	/**
	 * Message codes for the handler; onDestroy sends failedCode when there is no network.
	 */
	int loadedCode = 10;
	int failedCode = 20;

	static final String TAG = NotifySettingActivity.class.getSimpleName();
}
