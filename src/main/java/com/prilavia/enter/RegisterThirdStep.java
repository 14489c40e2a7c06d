/*
 * Third registration step, where the user picks a nickname. checkNickname shows the Loading dialog
 * and starts NickNameCheckThread. The message codes 10 to 50 mark taken, free, invalid, network
 * error and other results for RegisterThirdHandler.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.control.LoadingDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

public class RegisterThirdStep extends BaseActivity {

	MarryApi accountManager;
	String userId;
	String nickname;
	/**
	 * Created only in onCreate, so it is null before the activity is created.
	 */
	Gson gson;

	private final int msgNickNameTaken = 10;
	private final int msgNickNameFree = 20;
	private final int msgInvalidNickName = 30;
	private final int msgNetworkError = 40;
	private final int msgOther = 50;

	Handler handler = new RegisterThirdHandler(this);

	static void checkNickname(RegisterThirdStep step) {
		LoadingDialog.show(step);
		LoadingDialog.setLoadingTextString("正在检查昵称是否已经被注册");
		new NickNameCheckThread(step).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MobclickAgent.onEvent(this, "RegisterThird");
		super.onCreate(savedInstanceState);
		this.inflateContent(R.layout.activity_register_step_3);
		this.setTitle(R.string.register_title);

		accountManager = MarryApi.getInstance(this);
		gson = new Gson();

		Button nextButton = (Button) this.findViewById(R.id.next_btn);
		nextButton.setOnClickListener(new RegisterThirdClickListener(this));
	}

}
