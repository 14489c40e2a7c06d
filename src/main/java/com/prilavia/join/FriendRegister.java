/*
 * Registration screen for a friend who will join or follow a wedding. The wedding ids and isEqual
 * come from intent extras and are sent in the registration request. checkAccount and
 * sendVerifyCode show a loading dialog and then start a worker thread. checkUserName, checkNick
 * and submitRegister call MarryApi and use its result directly, and report each outcome to the
 * handler as a message code: 200 when the call returns null and 301 for a type they don't list.
 */
package com.prilavia.join;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FriendRegister extends BaseActivity {
	
	/**
	 * Codes posted to RegisterResultHandler. Codes 200 and 301 are sent as literal numbers, not
	 * through these fields.
	 */
	private final int msgTen = 10;
	private final int msgTwenty = 20;
	private final int msgThirty = 30;
	private final int msgForty = 40;
	private final int msgFifty = 50;
	private final int msgSixty = 60;
	private final int msgSeventy = 70;

	MarryApi helper;
	
	View contentView;
	
	String userNick;
	String userName;
	String password;
	String userSex;
	
	Gson gson = new Gson();
	
	int isEqual;
	
	/**
	 * Both ids stay null unless the starting intent carries them.
	 */
	String toJoinWedId = null;
	String toFocusWedId = null;

	Handler handler = new RegisterResultHandler(this);

	/**
	 * The loading dialog is shown on the calling thread before AccountCheckThread starts.
	 */
	static void checkAccount(FriendRegister register, String account, String nick) {
		LoadingDialog.show(register);
		LoadingDialog.setLoadingTextString("正检查账号是否已经被注册");
		new AccountCheckThread(register, account, nick).start();
	}

	static void sendVerifyCode(FriendRegister register, String phone) {
		// The phone number is stored in AppGlobals before the code is requested, so it is still
		// there for later steps.
		AppGlobals.registerPhone = phone;
		MobclickAgent.onEvent(register, "RegisterFirstNext");
		LoadingDialog.show(register);
		LoadingDialog.setLoadingTextString("正在给您发送验证码");
		new VerifyCodeSendThread(register, phone).start();
	}

	// Returns true only when the user name is still free
	static boolean checkUserName(FriendRegister register, String name) {
		// The request is a JSON object with check_type "user_name" and the name to check.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("check_type", "user_name");
		params.put("name", name);
		String jsonStr = register.gson.toJson(params);
		String result = register.helper.checkRegister(jsonStr);
		Logger.debug("tag_2", "checkEmail = " + result);
		if (result == null) {
			register.handler.sendEmptyMessage(200);
		}
		else {
			String type = CommonUtils.getJsonString(result, "type");
			// Type "2" sends msgThirty and "3" sends msgForty. Any type other than "1", "2" or "3"
			// returns false and sends 301.
			if (type.equals("2")) {
				register.handler.sendEmptyMessage(register.msgThirty);
			}
			else if (type.equals("3")) {
				register.handler.sendEmptyMessage(register.msgForty);
			}
			else if (type.equals("1")) {
				return true;
			}
			else {
				register.handler.sendEmptyMessage(301);
			}
		}
		return false;
	}

	// Returns true only when the nick name is still free
	static boolean checkNick(FriendRegister register, String nick) {
		// Same request shape as checkUserName, but with check_type "user_nick".
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("check_type", "user_nick");
		params.put("name", nick);
		String jsonStr = register.gson.toJson(params);
		String result = register.helper.checkRegister(jsonStr);
		Logger.debug("tag_2", "checkNick = " + result);
		if (result == null) {
			register.handler.sendEmptyMessage(200);
		}
		else {
			String type = CommonUtils.getJsonString(result, "type");
			// This differs from checkUserName: "2" sends msgFifty and "4" sends msgSeventy. Any
			// other unlisted type returns false and sends 301.
			if (type.equals("2")) {
				register.handler.sendEmptyMessage(register.msgFifty);
			}
			else if (type.equals("3")) {
				register.handler.sendEmptyMessage(register.msgForty);
			}
			else if (type.equals("4")) {
				register.handler.sendEmptyMessage(register.msgSeventy);
			}
			else if (type.equals("1")) {
				return true;
			}
			else {
				register.handler.sendEmptyMessage(301);
			}
		}
		return false;
	}

	/**
	 * Builds the request from the fields collected on this screen. The password is passed through
	 * CommonUtils.md5Lower before it goes into the request.
	 */
	static void submitRegister(FriendRegister register) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_name", register.userName);
		params.put("user_nick", register.userNick);
		params.put("user_password", CommonUtils.md5Lower(register.password));
		params.put("to_join_wed_id", register.toJoinWedId);
		params.put("isEqual", String.valueOf(register.isEqual));
		params.put("to_focus_wed_id", register.toFocusWedId);
		params.put("user_sex", register.userSex);
		String jsonStr = register.gson.toJson(params);
		String result = register.helper.registerAccount2(jsonStr);
		Logger.info("tag_1", "注册并加入婚礼result = " + result);
		if (result == null) {
			register.handler.sendEmptyMessage(200);
		}
		else {
			String type = CommonUtils.getJsonString(result, "type");
			// On "1" the returned uid is saved and the login state is stored as false, before
			// msgSixty is sent. Any other type sends 301.
			if (type.equals("1")) {
				UserUtils.setLastLoginId(register, CommonUtils.getJsonString(result, "uid"));
				UserUtils.setLoginOut(register, false);
				register.handler.sendEmptyMessage(register.msgSixty);
			}
			else {
				register.handler.sendEmptyMessage(301);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = MarryApi.getInstance(this);
		toJoinWedId = getIntent().getStringExtra("to_join_wed_id");
		// A missing extra gives -1, and submitRegister sends it as "-1".
		isEqual = getIntent().getIntExtra("isEqual", -1);
		toFocusWedId = getIntent().getStringExtra("to_focus_wed_id");
		setTitleText("亲友注册");
		inflateContent(R.layout.activity_friend_register);
		contentView = findViewById(R.id.scrollView);
		LinearLayout male = (LinearLayout) findViewById(R.id.liner_layout_male);
		LinearLayout female = (LinearLayout) findViewById(R.id.liner_layout_female);
		
		Button button = (Button) findViewById(R.id.button_registe_complete);
		TextView regClause = (TextView) findViewById(R.id.reg_clause);
		// The sex cells, the submit button and the clause text all get listeners that hold this
		// activity.
		male.setOnClickListener(new MaleSelectClickListener(this));
		female.setOnClickListener(new FemaleSelectClickListener(this));
		button.setOnClickListener(new RegisterSubmitListener(this));
		regClause.setOnClickListener(new RegisterClauseListener(this));
	}
}
