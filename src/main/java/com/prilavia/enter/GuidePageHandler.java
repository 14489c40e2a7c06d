/*
 * Guide-page handler that reacts only to message 200 by showing the network-exception toast. Every
 * other message code is ignored.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class GuidePageHandler extends Handler {
	final GuidePage page;

	GuidePageHandler(GuidePage page) {
		this.page = page;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 200)
			Toast.makeText(page, R.string.network_exception, Toast.LENGTH_SHORT)
					.show();
	}
}
