/*
 * Entry screen with four choices: couple join, guests join, browsing businesses and
 * existing-account login. Each view gets its own click listener built with this activity. The root
 * view is hidden right after the layout is inflated.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.prilavia.base.BaseActivity;

/**
 * Gide page of the app.
 */
public class GuidePage extends BaseActivity {

	private Handler handler = new GuidePageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.inflateContent(R.layout.activity_guide_page);
		this.hideRootView();
		this.findViewById(R.id.couple_join).setOnClickListener(
				new CoupleJoinClickListener(this));
		this.findViewById(R.id.guests_join).setOnClickListener(
				new GuestsJoinClickListener(this));
		this.findViewById(R.id.browse_biz).setOnClickListener(
				new BrowseBizClickListener(this));

		TextView existingLogin = (TextView) this
				.findViewById(R.id.exisit_account_login);
		existingLogin.setOnClickListener(new ExistingLoginClickListener(this));
	}

}
