/*
 * Feedback form. The submit button's listener feeds submitFeedback, which runs
 * FeedbackSubmitThread off the UI thread with the content and contact text. FAQ and hotline taps
 * go to their own listeners, and FeedbackHandler is built with this activity.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.commons.CommonUtils;
import com.google.gson.Gson;

public class FeedbackActivity extends BaseActivity {

	Gson gson = new Gson();

	public MarryApi accountManager;

	private final int maxLength = 10;

	/**
	 * Each call starts its own thread.
	 */
	static void submitFeedback(FeedbackActivity activity, String content, String contact) {
		new FeedbackSubmitThread(activity, content, contact).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.inflateContent(R.layout.feedback_main);
		this.setTitle(R.string.feedback);
		accountManager = MarryApi.getInstance(this);
		Button submit = (Button) this.findViewById(R.id.feedbackSubmit);
		submit.setOnClickListener(new FeedbackSubmitListener(this));
		Button faq = (Button) this.findViewById(R.id.feedbackFAQ);
		faq.setOnClickListener(new FaqClickListener(this));
		
		TextView phone = (TextView) this.findViewById(R.id.feedbackPhone);
		phone.setText("也可以拨打客服热线：4000000000");
		// The hotline text is always set, but DialClickListener is attached only when
		// CommonUtils.isTargetVersion() returns false.
		if (!CommonUtils.isTargetVersion())
			phone.setOnClickListener(new DialClickListener(this));
	}

	Handler handler = new FeedbackHandler(this);

}
