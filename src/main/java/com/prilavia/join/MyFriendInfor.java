/*
 * Shows one user's profile, chosen by the guest_id extra, as a fixed list of eight labelled rows.
 * onCreate gathers the rows, hides the ones that should not show, adds the header view and starts
 * FriendInfoLoadThread. showFriendInfo then fills every row from infoMap by its position. The
 * wedding QR code dialog is built once, on the first tap of the QR row. Saving the code shows a
 * loading dialog and hands the bitmap to SaveQrCodeThread.
 */
package com.prilavia.join;

import com.prilavia.marry.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.control.OptionDialog;
import com.prilavia.enter.LoginUtils;
import com.prilavia.qrcode.QrCodeUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFriendInfor extends BaseActivity {

	ImageLoader imageLoader;
	MarryApi api;
	String myId;

	View headerView;
	LinearLayout headerContainer;
	Gson gson;
	LinearLayout listContainer;

	/**
	 * The row views in the order of the ids array in onCreate. showFriendInfo picks each row's
	 * title and content by this index, so the two orders must match.
	 */
	ArrayList<View> rowViews = new ArrayList<View>();
	String guestId = "";
	/**
	 * String fields read by showFriendInfo, keyed by names such as gender, avatar_url, id, name,
	 * login_type, fere and wed_name.
	 */
	HashMap<String, String> infoMap = new HashMap<String, String>();

	Handler handler = new FriendInfoHandler(this);
	/**
	 * Cached after its first build, so later taps reuse the same QR bitmap and view.
	 */
	OptionDialog dialog = null;

	/**
	 * Shows the loading dialog on the calling thread before the worker starts. The context and
	 * bitmap are passed to SaveQrCodeThread.
	 */
	void saveQrCode(Context context, Bitmap bitmap) {
		LoadingDialog.show(context);
		LoadingDialog.setLoadingTextString("正在保存二维码到相机相册…");
		new SaveQrCodeThread(this, bitmap, context).start();
	}

	void showFriendInfo() {
		// One title per row index from 0 to 7. Indexing with i assumes rowViews holds no more than
		// these eight entries.
		int[] titles = new int[] { 2131361833, 2131361811, 2131361812,
				2131361813, 2131361814, 2131361817, 2131361872, 2131361945 };
		for (int i = 0; i < rowViews.size(); i++) {
			View row = rowViews.get(i);
			TextView titleText = (TextView) row.findViewById(2131296477);
			ImageView arrowIcon = (ImageView) row.findViewById(2131296343);
			TextView valueText = (TextView) row.findViewById(2131296478);
			titleText.setText(titles[i]);
			arrowIcon.setVisibility(View.GONE);
			// In each case, continue keeps the row visible and skips the hide step below. break
			// falls through to setVisibility(GONE). Only cases 6 and 7 break, when wed_name is
			// empty.
			switch (i) {
			case 0: {
				ImageView avatar = (ImageView) row.findViewById(2131296693);
				avatar.setVisibility(View.VISIBLE);
				// 没有有效头像时按性别显示默认头像
				if (!TextUtils.isEmpty(infoMap.get("gender"))
						&& !BitmapUtils.isValidHeadImg(infoMap.get("avatar_url"))) {
					// The gender is known and the avatar URL is not a valid head image. "M" or "F"
					// gets the matching default drawable. Any other value leaves the avatar
					// unchanged.
					if (infoMap.get("gender").equals("M")) {
						avatar.setImageResource(R.drawable.boy_for_default);
						continue;
					}
					if (infoMap.get("gender").equals("F")) {
						avatar.setImageResource(R.drawable.girl_for_default);
					}
					continue;
				}
				// Reached when gender is empty or the URL is valid, so an empty gender always goes
				// through the image loader.
				imageLoader.display(infoMap.get("avatar_url"), avatar, 0);
				continue;
			}
			case 1:
				valueText.setText(infoMap.get("id"));
				continue;
			case 2:
				valueText.setText(infoMap.get("name"));
				continue;
			case 3:
				// A gender other than "M" or "F" leaves the value text unchanged, while an empty
				// gender shows the not-filled placeholder.
				if (!TextUtils.isEmpty(infoMap.get("gender"))) {
					if (infoMap.get("gender").equals("M")) {
						valueText.setText(2131361831);
						continue;
					}
					if (infoMap.get("gender").equals("F")) {
						valueText.setText(2131361832);
					}
					continue;
				}
				valueText.setText("未填写");
				continue;
			case 4:
				// Maps the stored login_type through getLoginType before it takes the display
				// name.
				valueText.setText(LoginUtils.getLoginTypeName(LoginUtils
						.getLoginType(infoMap.get("login_type"))));
				continue;
			case 5:
				if (TextUtils.isEmpty(infoMap.get("fere"))) {
					valueText.setText("还未绑定另一半");
					continue;
				}
				valueText.setText(infoMap.get("fere"));
				continue;
			case 6:
				// Only a row with a wedding name gets the arrow and the click that opens the QR
				// dialog.
				if (!TextUtils.isEmpty(infoMap.get("wed_name"))) {
					arrowIcon.setVisibility(View.VISIBLE);
					row.setOnClickListener(new WedQrCodeClickListener(this));
					continue;
				}
				break;
			case 7:
				if (!TextUtils.isEmpty(infoMap.get("wed_name"))) {
					valueText.setText(infoMap.get("wed_name"));
					continue;
				}
				break;
			default:
				continue;
			}
			// 没有婚礼名时隐藏婚礼相关的行
			row.setVisibility(View.GONE);
		}
	}

	void showQrCodeDialog() {
		// Builds the dialog only when none exists yet. The QR image encodes wed_name, with a logo
		// decoded from a drawable resource in the middle.
		if (dialog == null) {
			dialog = new OptionDialog(this);
			try {
				Bitmap logo = BitmapFactory.decodeResource(getResources(),
						2130837687);
				Bitmap qrCode = QrCodeUtils.createQrCode(
						infoMap.get("wed_name"), logo);
				View view = View.inflate(this, 2130903165, null);
				((ImageView) view.findViewById(2131296727))
						.setImageBitmap(qrCode);
				// In the list container, so that the dialog shows its save button too.
				dialog.setListView(view);
				dialog.setPositiveButton(getResources().getString(2131361932),
						new SaveQrCodeClickListener(this, qrCode));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("个人信息");
		inflateContent(R.layout.friend_infor_window);

		imageLoader = ImageLoader.getInstance(this);
		api = MarryApi.getInstance(this);
		gson = new Gson();
		myId = UserUtils.getLastLoginId(this);
		// guestId decides below whether the row at index 5 stays visible. It stays only when the
		// viewed profile is the logged-in user's own.
		guestId = getIntent().getStringExtra("guest_id");

		int[] ids = new int[] { R.id.ta_gender_row, R.id.ta_joined_wed,
				R.id.ta_birthdate_row, R.id.ta_height_row, R.id.ta_qq_row,
				R.id.ta_phone_row, R.id.ta_weixin_row, R.id.ta_email_row, };
		for (int i = 0; i < ids.length; i++) {
			rowViews.add(findViewById(ids[i]));
		}

		if (!guestId.equals(myId)) {
			rowViews.get(5).setVisibility(View.GONE);
		}

		headerContainer = (LinearLayout) findViewById(R.id.user_header_container);
		// The header container stays hidden. The inflated header goes into the list container
		// instead, with MATCH_PARENT for both width and height.
		headerContainer.setVisibility(View.GONE);
		headerView = View.inflate(this, R.layout.i_other_ui_header, null);
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT);

		listContainer = (LinearLayout) findViewById(R.id.list_container);
		listContainer.addView(headerView, lp);
		
		// Started last, once the rows, ids and containers are all set up.
		new FriendInfoLoadThread(this).start();
	}

}
