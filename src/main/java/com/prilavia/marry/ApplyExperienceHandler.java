/*
 * Reacts to result messages for an ApplyExperience screen on the main thread. When the screen is
 * not finishing, it always dismisses the loading dialog first. Code 100 then shows a success toast
 * and closes the screen, 300 shows a network error and 200 a server error. Any other code only
 * dismisses the dialog.
 */
package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

final class ApplyExperienceHandler extends Handler {
    final ApplyExperience experience;

    ApplyExperienceHandler(ApplyExperience experience) {
        super();
    	this.experience = experience;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (!this.experience.isFinishing()) {
            LoadingDialog.dismiss();
            if (msg.what == 100) {
            	Toast.makeText(this.experience, R.string.send_succeed, 0).show();
                this.experience.finish();
            } else {
                if (msg.what == 300) {
                	Toast.makeText(this.experience, R.string.network_error, 0).show();
                } else if (msg.what == 200) {
                	Toast.makeText(this.experience, R.string.server_error, 0).show();
                }
            }
        }
    }
}
