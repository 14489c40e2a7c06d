/*
 * Opens the system dialer prefilled with a fixed number when tapped in FeedbackActivity;
 * ACTION_DIAL only shows the number and places no call.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DialClickListener implements View.OnClickListener {

	final FeedbackActivity activity;
	
	DialClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Uri uri = Uri.fromParts("tel", "4000000000", null);
		Intent intent = new Intent(android.content.Intent.ACTION_DIAL, uri);
		activity.startActivity(intent);
	}
}
