/*
 * Validates and starts a feedback submission from FeedbackActivity. It reads the trimmed feedback
 * and contact fields and stops with a toast at the first empty one; otherwise it shows the loading
 * dialog and hands both values to FeedbackActivity.submitFeedback.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

final class FeedbackSubmitListener implements View.OnClickListener {
	
	final FeedbackActivity activity;
	
	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String content = ((EditText) activity.findViewById(R.id.txt_feedback))
				.getText().toString().trim();
		String address = ((EditText) activity.findViewById(R.id.txt_address))
				.getText().toString().trim();
		// Content is checked before contact, so when both are blank only the content prompt
		// appears; input made only of whitespace counts as empty after trim.
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(address)) {
			Toast.makeText(activity, "请输入您的联系方式", Toast.LENGTH_SHORT).show();
		} else {
			LoadingDialog.show(activity);
			LoadingDialog.setLoadingTextString("正在提交反馈……");
			FeedbackActivity.submitFeedback(activity, content, address);
		}
	}

}
