/*
 * Starts the prepared share intent once authorization finishes. WeiboShareClickListener hands it
 * to authorizeWeibo when no Weibo session is ready.
 */
package com.prilavia.control;

import android.content.Intent;

import com.prilavia.commons.AuthCallback;

final class WeiboIntentCallback implements AuthCallback {
	
	final WeiboShareClickListener owner;
	private final Intent intent;
	WeiboIntentCallback(WeiboShareClickListener owner,Intent intent) {
		super();
		this.owner=owner;
		this.intent=intent;
	}

	@Override
	public final void onAuthorized() {
		owner.helper.context.startActivity(intent);
	}
}
