/*
 * Hosts a single MessageFragment in notify_msg_container and reuses the instance registered under
 * msgTag when the activity is recreated. A new intent to the running activity reloads that
 * fragment, and finish() returns the fragment's hasMore flag to the caller with RESULT_OK.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prilavia.base.BaseFragmentActivity;
import com.prilavia.setting.MessageFragment;

/**
 * <p>
 * Title: NotifyMsgActivity
 * </p>
 * <p>
 * Description: 通知列表
 * </p>
 * 
 */
public class NotifyMsgActivity extends BaseFragmentActivity {
	private final String msgTag = "tag_msg";
	private MessageFragment msgFragment = null;

	@Override
	public void finish() {
		Intent broadcast = new Intent();
		// The result key is "isRead", but its value is the fragment's hasMore flag.
		broadcast.putExtra("isRead", msgFragment.hasMore);
		setResult(RESULT_OK, broadcast);
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify_msg);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// After recreation the fragment manager has already restored the tagged fragment, so
		// adding a new one here would stack a second copy in the container.
		msgFragment = (MessageFragment) manager.findFragmentByTag(msgTag);
		if (msgFragment == null) {
			msgFragment = new MessageFragment();
			transaction.add(R.id.notify_msg_container, msgFragment, msgTag);
		}
		// Commits even if the state was already saved; in that case the add can be lost on a later
		// restore.
		transaction.commitAllowingStateLoss();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Assumes onCreate has already assigned msgFragment.
		msgFragment.reloadWithFooter();
	}
}
