/*
 * Second registration step, reached after the SMS code is sent. It shows the target phone from
 * AppGlobals.registerPhone and hides the resend link. startCountdown runs a 60-second,
 * one-per-second timer task that updates the hint. The Next button leads through startRegister to
 * a worker thread.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.commons.AppGlobals;
import com.prilavia.control.LoadingDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

/**
 * 注册第二步操作类
 * 
 */
public class RegisterSecondStep extends BaseActivity {

	MarryApi accountManager;
	Gson gson = new Gson();
	Bundle loverInfo;
	private final int countdownSeconds = 60;
	/**
	 * 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes.
	 */
	private final long timeoutMillis = 1000 * 60 * 30;
	TextView resendView;
	int remainingSeconds = countdownSeconds;
	TextView hintView;
	Handler handler = new RegisterSecondHandler(this);
	private final int shortDelay = 10;
	private final int longDelay = 20;
	/**
	 * -1 until onCreate records the current time.
	 */
	long startTime = -1;

	final void startCountdown() {
		MobclickAgent.onEvent(this, "RegisterSecondSend");
		// Resets the count to 60 on every call, so a resend restarts the full wait.
		this.remainingSeconds = this.countdownSeconds;
		this.hintView = (TextView) this.findViewById(R.id.time_hint);
		String hint = getString(R.string.message_hint);
		hint = hint.replace("X",
				(new StringBuilder()).append(this.remainingSeconds).toString());
		hintView.setText(hint);
		Timer refreshTimer = new Timer();
		// The task fires at once and then every 1000 ms. It gets the Timer itself so it can act on
		// that same schedule.
		refreshTimer.schedule(new CountdownTask(this, refreshTimer), 0, 1000);
	}

	static void startRegister(RegisterSecondStep step) {
		// The dialog is shown before the thread starts so the user sees progress during the
		// blocking call.
		LoadingDialog.show(step);
		LoadingDialog.setLoadingTextString("正在注册……");
		new RegisterAndJoinThread(step).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MobclickAgent.onEvent(this, "RegisterSecond");
		super.onCreate(savedInstanceState);
		this.inflateContent(R.layout.activity_register_step_2);
		this.setTitle(R.string.register_title);

		loverInfo = this.getIntent().getBundleExtra("lover_infor");
		accountManager = MarryApi.getInstance(this);
		startTime = System.currentTimeMillis();

		TextView phoneText = (TextView) this.findViewById(R.id.phone_text);
		String code = getString(R.string.hint_phone);
		String accoutText = AppGlobals.registerPhone;
		code = code.replace("X", accoutText);
		phoneText.setText(code);

		resendView = (TextView) this.findViewById(R.id.resend_text);
		resendView.setVisibility(View.GONE);
		resendView.setOnClickListener(new ResendCodeClickListener(this));

		Button nextButton = (Button) this.findViewById(R.id.next_btn);
		nextButton.setOnClickListener(new NextStepClickListener(this));

		startCountdown();
	}

}
