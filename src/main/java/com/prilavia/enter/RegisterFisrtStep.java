/*
 * First registration step. A click handler collects the account and starts a worker thread behind
 * the Loading dialog. The thread fills verifyState, loverInfo and the global code, and
 * RegisterFirstHandler then calls startNextStep. Third-party login buttons share one LoginHelper,
 * which also receives activity results.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.control.LoadingDialog;
import com.prilavia.marry.WeddingHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * The registering first step activity.
 */
public class RegisterFisrtStep extends BaseActivity {

	MarryApi accountManager;
	LoginHelper loginFlow;
	Bundle loverInfo;
	Gson gson = new Gson();
	/**
	 * These values equal the message codes RegisterFirstHandler switches on.
	 */
	private final int TYPE_CODE_SENT = 10;
	private final int TYPE_CODE_ERROR = 20;
	private final int TYPE_REGISTERED = 60;
	private final int TYPE_SEND_FAILED = 70;
	private final int TYPE_LIMIT = 30;
	private final int TYPE_OTHER = 40;
	private final int TYPE_NEXT = 50;
	String phoneNumber;
	Handler handler = new RegisterFirstHandler(this);
	/**
	 * Only the value 11 sends startNextStep to the third step. The default 0 and the 12 set by
	 * SendCodeThread both lead to the second step.
	 */
	int verifyState;

	static void startNextStep(RegisterFisrtStep step) {
		MobclickAgent.onEvent(step, "RegisterFirstNext");
		Intent intent = new Intent();
		intent.putExtra("user_name", step.phoneNumber);
		// loverInfo is still null unless loadLoverInfo found a "type" of "2".
		intent.putExtra("lover_infor", step.loverInfo);
		// 需要输入信息调转第三步
		if (step.verifyState == 11) {
			intent.setClass(step, RegisterThirdStep.class);
		} else {
			intent.setClass(step, RegisterSecondStep.class);
		}
		step.startActivity(intent);
	}

	static void sendCheckCode(RegisterFisrtStep step, String phone) {
		// The phone is kept globally because RegisterSecondStep puts it in its hint text.
		AppGlobals.registerPhone = phone;
		LoadingDialog.show(step);
		LoadingDialog.setLoadingTextString("正在给您发送验证码");
		new SendCodeThread(step, phone).start();
	}

	static void checkEmailRegistered(RegisterFisrtStep step, String email) {
		LoadingDialog.show(step);
		LoadingDialog.setLoadingTextString("正检查邮箱是否已经被注册");
		new UserNameCheckThread(step, email).start();
	}

	/**
	 * Makes blocking network calls and is called from SendCodeThread, not the UI thread. With
	 * response type "2" it builds a bundle holding the lover's account and the wedding time and
	 * names. The user's sex is the opposite of the wedding's "people" value: "M" gives "F",
	 * anything else gives "M".
	 */
	static void loadLoverInfo(RegisterFisrtStep step) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.clear();
		param.put("account", step.phoneNumber);
		String json = step.gson.toJson(param);
		String response = step.accountManager.whoIsMyLover(json);

		Logger.verbose("tag_1", "谁邀请和我绑定 = " + response);
		if (CommonUtils.getJsonString(response, "type").equals("2")) {
			step.loverInfo = new Bundle();
			String loverAccount = CommonUtils.getJsonString(response,
					"lover_account");
			step.loverInfo.putString("lover_account", loverAccount);

			param.clear();
			param.put("uid", CommonUtils.getJsonString(response, "uid"));
			param.put("wed_id", CommonUtils.getJsonString(response, "wed_id"));
			HashMap<String, String> temp = WeddingHelper.parseWedInfo(step, step.gson.toJson(param));
			if (temp.get("people").equals("M")) {
				step.loverInfo.putString("user_sex", "F");
			} else {
				step.loverInfo.putString("user_sex", "M");
			}
			step.loverInfo.putString("wed_time", temp.get("time"));
			step.loverInfo.putString("name", temp.get("name"));
			step.loverInfo.putString("wed_name", temp.get("wed_name"));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes results on without calling super, so third-party login replies reach loginFlow.
		loginFlow.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MobclickAgent.onEvent(this, "RegisterFirst");
		super.onCreate(savedInstanceState);
		this.inflateContent(R.layout.activity_register_step_1);
		this.setTitle(R.string.register_title);
		accountManager = MarryApi.getInstance(this);
		// The null map means no wedding join or follow data goes with logins from this page.
		loginFlow = new LoginHelper(this, null);

		Button registerButton = (Button) this.findViewById(R.id.next_btn);
		registerButton.setOnClickListener(new RegisterFirstNextClick(this));

		ImageView prilaviaLogin = (ImageView) this.findViewById(R.id.prilavia_login);
		prilaviaLogin.setOnClickListener(new RegisterPrilaviaClick(this));

		ImageView weiboLogin = (ImageView) this
				.findViewById(R.id.weibo_login);
		weiboLogin.setOnClickListener(new RegisterWeiboClick(this));
		ImageView qqLogin = (ImageView) this.findViewById(R.id.qq_login);
		qqLogin.setOnClickListener(new RegisterQqClick(this));
		TextView existAccountLogin = (TextView) this
				.findViewById(R.id.exisit_account_login);
		existAccountLogin.setOnClickListener(new ExistingLoginClick(this));

		TextView clauseLink = (TextView) this.findViewById(R.id.clause_link);
		clauseLink.setOnClickListener(new ClauseClick(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
