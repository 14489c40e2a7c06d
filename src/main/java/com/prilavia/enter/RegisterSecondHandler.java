/*
 * Main-thread side of the second registration step. Code 200 shows a network error, and code 10 is
 * one countdown tick that rewrites the hint. Code 20 finishes registration by saving the encoded
 * credentials and login type, sending the finish broadcast and opening SelectWed.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prilavia.commons.CodeMapper;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.marry.SelectWed;

import java.util.HashMap;

final class RegisterSecondHandler extends Handler {
	final RegisterSecondStep step;

	RegisterSecondHandler(RegisterSecondStep step) {
		this.step = step;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			LoadingDialog.dismiss();
			Toast.makeText(step, R.string.network_exception, Toast.LENGTH_SHORT)
					.show();
			break;
		case 10:
			// The count is decremented before display. A remainingSeconds of 5 becomes 4, and 4
			// replaces "X" in the hint.
			step.remainingSeconds--;
			String hintText = step.getString(R.string.register_second_hint)
					.replace("X",
							String.valueOf(step.remainingSeconds));
			step.hintView.setText(hintText);

			// At exactly zero the hint is hidden and the resend control is shown. CountdownTask
			// stops its timer only once the count drops below zero.
			if (step.remainingSeconds == 0) {
				step.resendView.setVisibility(View.VISIBLE);
				step.hintView.setVisibility(View.GONE);
			}
			break;
		case 20:
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("user_name",
					step.getIntent().getStringExtra("user_name"));

			String password = step.getIntent().getStringExtra("user_password");
			// The saved credentials use CodeMapper.encode on the plain extra, not the md5Lower
			// form sent during registration.
			map.put("user_password", CodeMapper.encode(password));
			String jsonStr = step.gson.toJson(map);

			UserUtils.setUserInfor(step, jsonStr);
			String loginType = LoginUtils.getLoginType(map.get("user_name"));
			UserUtils.setLoginType(step, loginType);

			LoadingDialog.dismiss();
			CommonUtils.sendFinishActivityBroadcast(step);
			Intent intent = new Intent(step, SelectWed.class);
			step.startActivity(intent);
		}

	}
}
