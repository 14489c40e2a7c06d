/*
 * Lets the user invite a partner by phone number, or by email address when
 * CommonUtils.isTargetVersion is true, and shows the result on the same screen. onCreate wires the
 * submit and contact-picker listeners and registers an SMS content observer, which onDestroy
 * unregisters. startInvite shows a loading dialog and starts a BindMyLoverInviteThread.
 * requestInvite sends the request and turns the server's type into a handler message.
 * showInviteSuccess then replaces the input area with a tip naming the invited address. A contact
 * picked on another screen comes back through onActivityResult and fills the input.
 */
package com.prilavia.personalInfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.bean.PhoneItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.control.LoadingDialog;
import com.prilavia.marry.R;
import com.prilavia.view.EditTextWithIcon;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.HashMap;

/** 绑定爱人主界面 */
public class BindMyLover extends BaseActivity {

	//===========================fields=====================================
	
	private final int requestContact = 10;
	private final int requestSmsCode = 11;
	private final int requestInviteCode = 12;
	private final int requestInviteResult = 13;

	private final int requestLogin = 14;
	
	private final int requestShare = 15;
	
	/** 顶部图标 */
	 ImageView inviteIcon;

	/** 输入绑定对方信息的输入框 */
	 EditTextWithIcon phoneInput;
	
	/** 提交按钮 */
	 Button submitButton;
	
	 /**
	  * Holds the hint about managing the album together before an invite; showInviteSuccess later
	  * reuses it for the success text, with new colour and gravity.
	  */
	 TextView tipText;
	
	/** 待处理请求类型,默认为-1,无待处理请求 */
	int pendingRequest = -1;
	
	 /**
	  * Used by onActivityResult to parse the picked contact and by requestInvite to build the JSON
	  * request body.
	  */
	 Gson gson = new Gson();
	
	 MarryApi apiClient;
	
	/** 对方的短信号码/邮箱 */
	 String inviteAddress = null;
	
	/** 邀请成功后服务端返回的内容 */
	 String inviteResult = null;
	
	 /**
	  * Sent as the is_commit parameter with every invite request; it starts as "0".
	  */
	 String isCommit = "0";

	/** 短信数据库 */
	private final String smsUri = "content://sms";
	
	private BindMyLoverSmsObserver contactObserver;
	
	 /**
	  * Receives the message codes that requestInvite posts, and is also given to the SMS observer.
	  */
	 Handler handler = new BindMyLoverHandler(this);
	
	//===========================methods=====================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "BindMyLover");
		
		setTitle(R.string.title_bind_lover);
		inflateContent(R.layout.invite_lover);
		apiClient = MarryApi.getInstance(this);
		/**顶部邀请图标*/
		inviteIcon = (ImageView) findViewById(R.id.invite_lover_img);
		// Kept hidden until an invite succeeds; showInviteSuccess makes it visible.
		inviteIcon.setVisibility(View.GONE);
		phoneInput = (EditTextWithIcon) findViewById(R.id.invite_lover_input);
		submitButton = (Button) findViewById(R.id.invite_lover_btn_submit);
		tipText = (TextView) findViewById(R.id.invite_lover_tip);
		tipText.setText("注：您的另一半受邀后将可以和您一起管理你们的婚礼相册");
		tipText.setTextColor(getResources().getColor(R.color.font_gray_dark));
		tipText.setGravity(Gravity.LEFT);
		
		submitButton.setOnClickListener(new BindMyLoverCommitListener(this));
		
		ImageView chooseContact = (ImageView) findViewById(R.id.auto_fill_btn);
		chooseContact.setOnClickListener(new BindMyLoverContactsListener(this));

		// On the target version the field takes an email address, so the contact picker, which
		// fills in a phone number, is hidden.
		if(CommonUtils.isTargetVersion()){
			phoneInput.setBackgroundResource(R.drawable.invite_email_bg);
			chooseContact.setVisibility(View.GONE);
			phoneInput.getEditText().setHint("邮箱账号");
		}
		contactObserver = new BindMyLoverSmsObserver(this, this,handler);
		/**注册一个短信监听器*/
		getContentResolver().registerContentObserver(Uri.parse(smsUri), true, contactObserver);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// The null check covers the case where onCreate stopped before the observer was created.
		if(contactObserver != null){
			getContentResolver().unregisterContentObserver(contactObserver);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only the contact-picker result is handled here; for any other request code, only the
		// superclass call runs.
		if (requestCode == requestContact) {
			if (data == null) {
				return;
			}
			
			// The picker returns the contact as JSON in the phone_item extra.
			// BindMyLoverPhoneItemType gives Gson the target type, so the JSON parses into a
			// PhoneItem.
			String jsonString = data.getStringExtra("phone_item");
			Type type = new BindMyLoverPhoneItemType(this).getType();
			PhoneItem phoneItem = gson.fromJson(jsonString, type);
			// Only the number is copied into the input; nothing is sent until the user taps
			// submit.
			phoneInput.getEditText().setText(phoneItem.getPhoneNum());
			return;
		}
	}

	/** 邀请成功后显示提示,隐藏输入区域 */
	void showInviteSuccess() {
		// With no invited address there is nothing to show, so the screen is left unchanged.
		if (inviteAddress != null) {
			submitButton.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			findViewById(2131296348).setVisibility(View.GONE);
			inviteIcon.setVisibility(View.VISIBLE);
			// String.replace swaps every X in the resource text for the invited address.
			String tip = getString(2131361947).replace("X", inviteAddress);
			tipText.setText(tip);
			tipText.setTextColor(getResources().getColor(2131165212));
			tipText.setGravity(Gravity.CENTER);
		}
	}

	/**
	 * 发送邀请请求,根据返回的type通知handler
	 * @return 服务端返回的type,请求失败时为-1
	 */
	int requestInvite() {
		// The request body is the common parameters plus invite_address and is_commit, serialized
		// to JSON with Gson.
		HashMap<String, String> params = CommonUtils.getCommonParams(this);
		params.put("invite_address", inviteAddress);
		params.put("is_commit", isCommit);
		String jsonStr = gson.toJson(params);
		String result = apiClient.inviteMyLover(jsonStr);
		Logger.info("tag_2", "jsonStr = " + jsonStr);
		Logger.info("tag_2", "result = " + result);
		int type;
		// A null response counts as a failure: message 200 is posted and -1 is returned.
		if (result == null) {
			handler.sendEmptyMessage(200);
			type = -1;
		} else {
			// The server's type field is read as an int. Each value from 0 to 3 posts its own
			// message; any other value posts nothing but is still returned.
			type = Integer.parseInt(CommonUtils.getJsonString(result, "type"));
			if (type == 0) {
				handler.sendEmptyMessage(301);
			} else if (type == 1) {
				handler.sendEmptyMessage(11);
			} else if (type == 2) {
				// Only type 2 stores the server content in inviteResult and broadcasts a friends
				// refresh, and it does both before the handler is told.
				inviteResult = CommonUtils.getJsonString(result, "content");
				sendBroadcast(new Intent(AppGlobals.ACTION_WED_FRIENDS_REFRESH));
				handler.sendEmptyMessage(100);
			} else if (type == 3) {
				handler.sendEmptyMessage(12);
			}
		}
		return type;
	}

	/** 显示等待框并在后台线程发送邀请 */
	void startInvite() {
		// The dialog is shown before the thread starts, so it is already visible for the whole
		// request.
		LoadingDialog.show(this);
		LoadingDialog.setLoadingTextString("正在向对方发出邀请");
		new BindMyLoverInviteThread(this).start();
	}
}
