/*
 * Turns numeric result codes into UI changes on the thread that created the handler: showing the
 * loaded text, a failure message, or closing the loading dialog.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavia.commons.AppGlobals;
import com.prilavia.control.LoadingDialog;

final class AboutHandler extends Handler {
	final About about;

	AboutHandler(About about) {
		this.about = about;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Codes 100 and 200 report the content load. Codes 504 and 505 both close the loading
		// dialog, and 505 also shows a short toast. Any other code is ignored.
		if (msg.what == 100) {
			about.removeStatusView();
			TextView textView = (TextView) about.findViewById(R.id.version_txt);
			textView.setText(AppGlobals.aboutText);
		} else if (msg.what == 200) {
			about.showStatusMessage(about.getString(R.string.load_failed));
		} else if (msg.what == 504) {
			LoadingDialog.dismiss();
		} else if (msg.what == 505) {
			LoadingDialog.dismiss();
			Toast toast = Toast.makeText(about, "已经是最新版本！",
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
