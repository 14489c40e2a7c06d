/*
 * Lets a visitor join or follow the wedding named by the "wed_name" extra, either by signing in
 * with one of three accounts or by registering first. operType 1 shows join wording and 2 shows
 * follow wording. WeddingQueryThread looks up the wedding, its results go through JoinHandler, and
 * showWedding fills the card from the wedding field, so that field must be set before showWedding
 * runs. Activity results from the login flows go to the LoginHelper in resultHandler.
 */
package com.prilavia.join;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.enter.LoginHelper;
import com.prilavia.marry.WeddingHelper;
import com.google.gson.Gson;

public class FindWedsToJoin extends BaseActivity{
	MarryApi helper;
	WeddingItem wedding;
	
	Gson gson = new Gson();
	
	ImageLoader imageLoader;
	
	String wedName;
	
	LoginHelper resultHandler;
	
	private final int operTypeJoin = 1;
	private final int operTypeFollow = 2;
	int     operType = 0;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes straight to the login helper and super is not called.
		resultHandler.onActivityResult(requestCode, resultCode, data);
	}

	Handler handler = new JoinHandler(this);

	/**
	 * Needs join.wedding to be set and imageLoader to be set by onCreate. An empty bride or groom
	 * name is replaced with "Ta" on the wedding object itself, so later reads of that object also
	 * see "Ta".
	 */
	static void showWedding(FindWedsToJoin join) {
		View weddingView = join.findViewById(R.id.layout_listView_item);
		ImageView groomHead = (ImageView) weddingView.findViewById(R.id.image_groom_head);
		ImageView brideHead = (ImageView) weddingView.findViewById(R.id.image_bride_head);
		TextView coupleNames = (TextView) weddingView.findViewById(R.id.text_couple_names);
		TextView wedTime = (TextView) weddingView.findViewById(R.id.text_wed_time);
		LinearLayout actionLayout = (LinearLayout) weddingView.findViewById(R.id.layout_item_action);
		TextView wedNameText = (TextView) weddingView.findViewById(R.id.text_wed_name);
		ImageView arrow = (ImageView) weddingView.findViewById(R.id.image_item_arrow);
		// The card is built from list-row views, and its action area and arrow are hidden here.
		actionLayout.setVisibility(View.GONE);
		arrow.setVisibility(View.GONE);
		if (TextUtils.isEmpty(join.wedding.getBride())) {
			join.wedding.setBride("Ta");
		}
		if (TextUtils.isEmpty(join.wedding.getGroom())) {
			join.wedding.setGroom("Ta");
		}
		coupleNames.setText(join.wedding.getGroom() + " & " + join.wedding.getBride());
		String groomAvatarUrl = join.wedding.getGroomAvatarUrl();
		String brideAvatarUrl = join.wedding.getBrideAvatarUrl();
		// An avatar is loaded only when BitmapUtils.isValidHeadImg accepts the URL. Otherwise the
		// default head drawable is shown, and the loader also gets that drawable as its
		// placeholder.
		if (BitmapUtils.isValidHeadImg(groomAvatarUrl)) {
			join.imageLoader.display(groomAvatarUrl, groomHead, R.drawable.default_groom_head);
		}
		else {
			groomHead.setImageResource(R.drawable.default_groom_head);
		}
		if (BitmapUtils.isValidHeadImg(brideAvatarUrl)) {
			join.imageLoader.display(brideAvatarUrl, brideHead, R.drawable.default_bride_head);
		}
		else {
			brideHead.setImageResource(R.drawable.default_bride_head);
		}
		wedNameText.setText(join.wedding.getWed_name());
		// With no wedding time, the current time in milliseconds is used, so the text shows today.
		String time = String.valueOf(System.currentTimeMillis());
		if (!TextUtils.isEmpty(join.wedding.getWedtime())) {
			// wedding time is in seconds, turn it into milliseconds
			time = join.wedding.getWedtime() + "000";
		}
		// Both helpers get the millisecond string. For example, a stored wedtime of "1234" becomes
		// "1234000".
		wedTime.setText(WeddingHelper.formatWedTime(1, time) + "  " + WeddingHelper.getCountdownText(join, time));
		weddingView.setClickable(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.activity_equal_search_title);
		inflateContent(R.layout.activity_find_wedding_to_join);
		helper = MarryApi.getInstance(this);
		imageLoader = ImageLoader.getInstance(this);

		wedName = getIntent().getStringExtra("wed_name");
		// With operType 0 or a missing extra, neither branch below runs and the texts from the
		// layout stay.
		operType = getIntent().getIntExtra("operType", 0);

		TextView wedNameView = (TextView) findViewById(R.id.text_view_join_to_tip);
		TextView joinWedNow = (TextView) findViewById(R.id.button_wedding_join_to);
		View weddingFollow = findViewById(R.id.layout_listView_item);
		View weddingFollowLayout = weddingFollow.findViewById(R.id.layout_listView_item_);
		TextView followNow = (TextView) weddingFollow.findViewById(R.id.text_listView_tip);
        weddingFollow.setBackgroundResource(R.drawable.comunity_cat_content_bg);
        weddingFollowLayout.setBackgroundResource(R.drawable.text_action_bg);

        if (operType==operTypeJoin) {
			wedNameView.setText("无需注册，直接通过以下账号加入此婚礼");
			followNow.setText("注册并加入婚礼");
		}
		else if (operType==operTypeFollow) {
			wedNameView.setText("无需注册，直接通过以下账号关注此婚礼");
			followNow.setText("注册并关注婚礼");
		}
		// The register button and the card's inner layout each get a listener that leads to
		// registration.
		joinWedNow.setOnClickListener(new RegisterJoinClickListener(this));
		weddingFollowLayout.setOnClickListener(new JoinRegisterClickListener(this));

		ImageView prilaviaLogin = (ImageView) findViewById(R.id.prilavia_login_image);
		ImageView weiboLogin = (ImageView) findViewById(R.id.weibo_login_image);
		ImageView qqLogin = (ImageView) findViewById(R.id.qq_login_image);
		prilaviaLogin.setOnClickListener(new PrilaviaLoginClickListener(this));
		weiboLogin.setOnClickListener(new WeiboLoginClickListener(this));
		qqLogin.setOnClickListener(new QqLoginClickListener(this));

		refreshStatusView();
        // The query starts only after every view and listener has been set up.
        WeddingQueryThread thread = new WeddingQueryThread(this, wedName);
        thread.start();
	}
}
