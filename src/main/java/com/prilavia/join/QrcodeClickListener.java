/*
 * Logs an analytics event and opens the QR capture screen for a result. FindWeds receives that
 * result under request code 60.
 */
package com.prilavia.join;

import android.content.Intent;
import android.view.View;

import com.prilavia.qrcode.CaptureActivity;
import com.umeng.analytics.MobclickAgent;

final class QrcodeClickListener implements View.OnClickListener {
	final FindWeds weds;

	QrcodeClickListener(FindWeds weds) {
		this.weds = weds;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(weds, "FindwedsQrcode");
		Intent intent = new Intent(weds, CaptureActivity.class);
		weds.startActivityForResult(intent, 60);
	}
}
