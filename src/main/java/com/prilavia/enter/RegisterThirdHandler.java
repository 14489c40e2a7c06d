/*
 * Handles the nickname-check result for RegisterThirdStep and dismisses the loading dialog on
 * every message. Codes 200, 10, 30, 40 and 50 each show a toast. Code 20 opens CreateWedFirst with
 * the registration data gathered so far.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;
import com.prilavia.createWedding.CreateWedFirst;

final class RegisterThirdHandler extends Handler {
	final RegisterThirdStep step;

	RegisterThirdHandler(RegisterThirdStep step) {
		this.step = step;
	}

	@Override
	public final void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 200:
			Toast.makeText(step, R.string.network_exception, Toast.LENGTH_SHORT)
					.show();
			break;
		case 10:
			Toast.makeText(step, R.string.nickname_not_allowed,
					Toast.LENGTH_SHORT).show();
			break;
		case 20:
			// 下一步，创建婚礼第一步
			Intent intent = new Intent(step, CreateWedFirst.class);
			// from_where is fixed at 10 for this route.
			intent.putExtra("from_where", 10);

			intent.putExtra("user_name",
					step.getIntent().getStringExtra("user_name"));
			intent.putExtra("user_nick", step.nickname);
			intent.putExtra("user_password", step.userId);
			intent.putExtra("title", step.getString(R.string.create_wed));

			// lover_infor is read as a Bundle from this step's own intent and passed on unchanged.
			intent.putExtra("lover_infor",
					step.getIntent().getBundleExtra("lover_infor"));
			// This step is not finished, so going back from CreateWedFirst returns here.
			step.startActivity(intent);
			break;
		case 30:
			Toast.makeText(step, R.string.username_not_allowed,
					Toast.LENGTH_SHORT).show();
			break;
		case 40:
			Toast.makeText(step, R.string.nickname_check_failed,
					Toast.LENGTH_SHORT).show();
			break;
		case 50:
			Toast.makeText(step, R.string.register_first_level_username,
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
};
