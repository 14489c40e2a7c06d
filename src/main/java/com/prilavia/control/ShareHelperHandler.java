/*
 * Turns integer codes posted by the share listeners and threads into short toasts on the helper's
 * context. Codes 10, 20 and 30 each show a fixed message, and any other code is ignored. The
 * Handler binds to the looper of the thread that created the helper, so background share threads
 * can report through it.
 */
package com.prilavia.control;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ShareHelperHandler extends Handler {
	
	final ShareHelper helper;
	ShareHelperHandler(ShareHelper helper) {
    	this.helper=helper;
    }

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 10:
				Toast.makeText(helper.context,"\u5206\u4eab\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01",Toast.LENGTH_SHORT).show();
				break;
			case 20:
				Toast.makeText(helper.context,"\u5904\u7406\u4e2d\u2026\u2026",Toast.LENGTH_SHORT).show();
				break;
			case 30:
				Toast.makeText(helper.context,"\u5206\u4eab\u6210\u529f\uff01",Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}
}
