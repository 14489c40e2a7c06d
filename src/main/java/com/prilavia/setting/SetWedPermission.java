/*
 * Lets the user pick one of three wedding permission modes shown as clickable rows. onCreate wires
 * each row's listener and starts GetWedPermissionThread. Choices go through selectPermission into
 * currentPermission. The setting is written only in onDestroy, by a new thread, and only when it
 * differs from savedPermission.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.commons.UserUtils;
import com.google.gson.Gson;

public class SetWedPermission extends BaseActivity {

	String userId;
	String wedId;
	static final String TAG = SetWedPermission.class.getSimpleName();
	RadioButton radioOption1; // 每人拥有权限设置
	RadioButton radioOption2; // 只有用户自己拥有权限设置
	RadioButton radioOption3; // 只允许自己参加投票
	private LinearLayout layoutOption1;
	private LinearLayout layoutOption2;
	private LinearLayout layoutOption3;
	private final int codeOption1 = 10;
	private final int codeOption2 = 20;
	private final int codeOption3 = 30;
	private final int codeOption4 = 40;
	int currentPermission = 0; // 婚礼权限标识 1:所有人拥有权限 2:只有当前用户拥有权限设置 3:只允许用户自己参与活动投票
	/**
	 * Baseline compared with currentPermission in onDestroy. Both start at 0, so if nothing
	 * changes either value, no write thread starts.
	 */
	int savedPermission = 0;
	MarryApi settingsManager;
	Gson gson = new Gson();

	// 选中对应的权限选项，并记录当前权限
	static void selectPermission(SetWedPermission permission, int option) {
		switch (option) {
		case 1:
			permission.radioOption1.setChecked(true);
			permission.radioOption2.setChecked(false);
			permission.radioOption3.setChecked(false);
			permission.currentPermission = 1;
			break;
		case 2:
			permission.radioOption2.setChecked(true);
			permission.radioOption1.setChecked(false);
			permission.radioOption3.setChecked(false);
			permission.currentPermission = 2;
			break;
		case 3:
			permission.radioOption3.setChecked(true);
			permission.radioOption1.setChecked(false);
			permission.radioOption2.setChecked(false);
			permission.currentPermission = 3;
			break;
		// Any value outside 1 to 3 leaves both the buttons and currentPermission unchanged.
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.setting_wedPermission);
		inflateContent(R.layout.layout_wed_permission);

		settingsManager = MarryApi.getInstance(SetWedPermission.this);
		wedId = UserUtils.getWeddingId(this);
		userId = UserUtils.getLastLoginId(this);
		refreshStatusView();

		radioOption1 = (RadioButton) findViewById(R.id.radio_option1);
		radioOption2 = (RadioButton) findViewById(R.id.radio_option2);
		radioOption3 = (RadioButton) findViewById(R.id.radio_option3);

		layoutOption1 = (LinearLayout) findViewById(R.id.layout_option1);
		layoutOption2 = (LinearLayout) findViewById(R.id.layout_option2);
		layoutOption3 = (LinearLayout) findViewById(R.id.layout_option3);

		// 每人拥有权限设置
		layoutOption1.setOnClickListener(new PermissionOption1ClickListener(
				SetWedPermission.this));

		// 只有用户自己拥有权限设置
		layoutOption2.setOnClickListener(new PermissionOption2ClickListener(
				SetWedPermission.this));

		// 只允许自己参加投票
		layoutOption3.setOnClickListener(new PermissionOption3ClickListener(
				SetWedPermission.this));

		GetWedPermissionThread getPermissionThread = new GetWedPermissionThread(
				this);
		getPermissionThread.start();
	}

	@Override
	protected void onDestroy() {
		// Saving is deferred to teardown and done on a separate thread, so leaving is not blocked.
		// Example: saved 1 and picked 3 gives 1 != 3, so the write thread starts.
		if (savedPermission != currentPermission) {
			SetWedPermissionThread setPermissionThread = new SetWedPermissionThread(
					SetWedPermission.this);
			setPermissionThread.start();
		}
		super.onDestroy();
	}

	/**
	 * Built during field initialization, before onCreate runs, so it exists before either thread
	 * starts. It binds to the main thread that constructs the activity.
	 */
	Handler handler = new SetWedPermissionHandler(SetWedPermission.this);

}
