/*
 * Login screen that sets up a LoginHelper before inflating its layout. The screen's own login,
 * Weibo and QQ buttons, along with submit and forgot-password, each get a listener built from this
 * activity. Activity results, such as returns from third-party sign-in, go straight to the helper.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;

import java.util.HashMap;

/**
 * Login page.
 * */
public class LoginPage extends BaseActivity {

	public static final String TAG = LoginPage.class.getSimpleName();

	LoginHelper loginFlow;
	public MarryApi accountManager;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards every result to loginFlow without calling super, so loginFlow must already be
		// set in onCreate.
		loginFlow.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accountManager = MarryApi.getInstance(this);

		// param stays null unless the intent carries both operType and wed_id, so LoginHelper gets
		// either the full map or nothing.
		HashMap<String, String> param = null;
		if (getIntent().hasExtra("operType")
				&& getIntent().hasExtra("wed_id")) {
			param = new HashMap<String, String>();
			param.put("wed_id", getIntent().getStringExtra("wed_id"));
			param.put("operType", getIntent().getStringExtra("operType"));
			// A missing isEqual extra is stored as the string "-1".
			param.put("isEqual", String.valueOf(getIntent().getIntExtra("isEqual", -1)));
		}
		loginFlow = new LoginHelper(this, param);

		this.inflateContent(R.layout.activity_login_page);
		this.setTitle(R.string.login_title);

		Button registerButton = (Button) this.findViewById(R.id.register_btn);
		registerButton.setOnClickListener(new LoginSubmitClickListener(this));

		ImageView prilaviaLogin = (ImageView) this.findViewById(R.id.prilavia_login);
		prilaviaLogin.setOnClickListener(new LoginPagePrilaviaClick(this));

		ImageView weiboLogin = (ImageView) this
				.findViewById(R.id.weibo_login);
		weiboLogin.setOnClickListener(new LoginPageWeiboClick(this));

		ImageView qqLogin = (ImageView) this.findViewById(R.id.qq_login);
		qqLogin.setOnClickListener(new LoginPageQqClick(this));

		this.findViewById(R.id.forget_psw).setOnClickListener(new ForgetPasswordClick(this));

	}

}
