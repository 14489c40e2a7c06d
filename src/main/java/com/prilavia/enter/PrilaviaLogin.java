/*
 * Login form for the app's own accounts. onCreate reads the join and follow wedding ids from the
 * intent and sets up the account API and a LoginManager. The submit button is handed to
 * LoginClickListener.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.google.gson.Gson;

public class PrilaviaLogin extends BaseActivity {

	Handler handler = new PrilaviaLoginHandler(this);
	MarryApi accountManager;
	LoginManager loginHelper;
	Gson gson = new Gson();
	/**
	 * 100 is the only message PrilaviaLoginHandler acts on.
	 */
	private final int loginMessage = 100;
	String toJoinWedId;
	String toFocusWedId;
	int isEqual = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.inflateContent(R.layout.activity_login);
		this.setTitle(R.string.prilavia_login);
		accountManager = MarryApi.getInstance(this);
		loginHelper = new LoginManager(this);
		
		toJoinWedId = this.getIntent().getStringExtra("to_join_wed_id");
		toFocusWedId = this.getIntent().getStringExtra("to_focus_wed_id");
		// Replaces the field's initial 0 with the extra, or -1 when the extra is missing.
		isEqual =  this.getIntent().getIntExtra("isEqual", -1);
		
		Button loginButton = (Button) this.findViewById(R.id.register_btn);
		loginButton.setOnClickListener(new LoginClickListener(this));
	}

}
