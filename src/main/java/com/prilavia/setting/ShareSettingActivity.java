/*
 * Shows three share targets as rows with an icon and a check box that reflect the stored
 * default-share flags. The rows are built here and passed to the SettingActivity base through
 * setItems. After that, showCheckBox, showIcon and setItemText address them by position. Check-box
 * listeners handle changes, and activity results and new intents are forwarded to ShareHelper.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.ShareHelper;
import com.prilavia.commons.UserUtils;
import com.prilavia.personalInfo.SettingActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ShareSettingActivity extends SettingActivity {

	private String wedId;
	private CheckBox checkBoxOne;
	private CheckBox checkBoxTwo;
	private CheckBox checkBoxThree;
	private Gson gson;
	private ArrayList<View> itemViews = new ArrayList<View>();
	private final int codeOne = 10;
	private final int codeTwo = 20;
	/**
	 * Static field; each onCreate replaces it with a helper bound to the newest instance of this
	 * activity.
	 */
	static ShareHelper shareHelper;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Uses the static dispatch rather than the shareHelper field, so it does not depend on
		// that field being set.
		ShareHelper.dispatchActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.setting_share);

		shareHelper = new ShareHelper(this);
		wedId = UserUtils.getWeddingId(this);
		gson = new Gson();

		// 初始化listItem
		TextView header = new TextView(this);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so itemMargin is applied as a raw pixel text size.
		header.setTextSize(0, itemMargin);
		header.setTextColor(getResources().getColor(R.color.sub_text_color));
		header.setText(R.string.setting_share_hint);
		header.setPadding((int) CommonUtils.dpToPx(this, 5), 0, 0,
				(int) getResources().getDimension(R.dimen.leg_normal));
		// The header is item 0, so the share rows added next sit at positions 1 to 3, the indices
		// used below.
		itemViews.add(header);

		// Runs for i = 1, 2, 3, adding exactly three rows after the header.
		for (int i = 1; i < 4; i++) {
			View view = View.inflate(this, R.layout.item_share_type, null);
			view.setClickable(false);
			itemViews.add(view);
		}
		setItems(itemViews);

		// 获取CheckBox元素
		checkBoxOne = showCheckBox(1);
		checkBoxTwo = showCheckBox(2);
		checkBoxThree = showCheckBox(3);

		// Position 2 follows the Weixin timeline flag, position 1 the Qzone flag and position 3
		// the Weibo flag. Each flag sets its check box and picks one of two icons.
		if (UserUtils.isDefaultShareWeixinTimeLine(this)) {
			checkBoxTwo.setChecked(true);
			showIcon(2).setImageResource(R.drawable.ic_share_two);
		} else {
			checkBoxTwo.setChecked(false);
			showIcon(2).setImageResource(
					R.drawable.ic_share_two_grey);
		}

		if (UserUtils.isDefaultShareQzone(this)) {
			checkBoxOne.setChecked(true);
			showIcon(1)
					.setImageResource(R.drawable.ic_share_one_6);
		} else {
			showIcon(1).setImageResource(R.drawable.ic_share_one);
			checkBoxOne.setChecked(false);
		}

		if (UserUtils.isDefaultShareWeibo(this)) {
			checkBoxThree.setChecked(true);
			showIcon(3).setImageResource(R.drawable.ic_share_three);
		} else {
			checkBoxThree.setChecked(false);
			showIcon(3).setImageResource(R.drawable.ic_share_three_grey);
		}

		setItemText(1, getString(R.string.weixin_friend));
		setItemText(2, getString(R.string.weixin_circle));
		setItemText(3, getString(R.string.qzone));

		// Listeners are attached only after the initial setChecked calls, so restoring the stored
		// state does not trigger them.
		checkBoxOne.setOnCheckedChangeListener(new QzoneShareCheckedListener(this));

		checkBoxTwo.setOnCheckedChangeListener(new TimelineShareCheckedListener(this));

		checkBoxThree.setOnCheckedChangeListener(new WeiboShareCheckedListener(
				this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Passes intents delivered to an existing instance to the helper created by the latest
		// onCreate.
		shareHelper.handleWeiboResponse(intent);
	}


	private Handler handler = new ShareSettingHandler(ShareSettingActivity.this);

}
