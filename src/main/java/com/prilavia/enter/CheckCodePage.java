/*
 * Generates a four-digit picture code and keeps the drawing view in step with it. onCreate binds
 * the view before calling refreshCode, then starts a timer thread and wires the refresh link and
 * the submit button.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.prilavia.base.BaseActivity;

/**
 * 验证码验证页面
 */
public class CheckCodePage extends BaseActivity {

	Handler handler = new CheckCodeHandler(this);
	private final int maxDelay = 10;

	int[] code = new int[4];

	CodeInputCallback codeView;

	/**
	 * The body is empty and does not call super, so the back key does nothing on this page.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Each digit is (int)(Math.random()*10), so it lies in 0..9; for example, 0.73 gives 7. The
	 * view receives the array before it is invalidated, so the redraw shows the new digits.
	 */
	public final void refreshCode() {
		int[] newCodes = new int[4];
		for (int i = 0; i < 4; i++) {
			newCodes[i] = (int) (Math.random() * 10);
		}
		code = newCodes;

		codeView.onCodeChanged(code);
		codeView.onCodeCompleted();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.inflateContent(R.layout.activity_check_code);
		this.setTitle(R.string.check_wedid);

		codeView = (CheckView) this.findViewById(R.id.code_view);
		this.refreshCode();
		Thread timerThread = new CodeTimerThread(this);
		timerThread.start();

		this.findViewById(R.id.change_code_link).setOnClickListener(
				new RefreshCodeClickListener(this));
		this.findViewById(R.id.another_method).setVisibility(View.GONE);
		Button submitButton = (Button) this.findViewById(R.id.register_btn);
		submitButton.setOnClickListener(new CodeSubmitClickListener(this));
	}

}
