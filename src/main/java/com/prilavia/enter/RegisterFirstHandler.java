/*
 * Maps result codes from the first registration step's worker threads to UI actions. 10 and 50
 * advance to the next step, while 20, 30, 40, 60, 70 and 200 each show a toast.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.control.LoadingDialog;

final class RegisterFirstHandler extends Handler {
    
    final RegisterFisrtStep step;

    RegisterFirstHandler(final RegisterFisrtStep aimStep) {
        super();
        step = aimStep;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // Runs first for every message, so the dialog closes whatever the outcome, unknown codes
        // included.
        LoadingDialog.dismiss();

        switch (msg.what) {
            case 10:
                // On a test server the received code is shown in a toast before moving on.
                if (CommonUtils.isTestServer()) {
                    Toast.makeText(step, "验证码为：" + AppGlobals.registerCheckCode, Toast.LENGTH_LONG).show();
                }
                RegisterFisrtStep.startNextStep(step);
                break;
            case 20:
                Toast.makeText(step, R.string.code_sent_error, Toast.LENGTH_SHORT).show();
                break;
            case 30:
                Toast.makeText(step, R.string.limit_error, Toast.LENGTH_SHORT).show();
                break;
            case 40:
                Toast.makeText(step, R.string.email_error_hint, Toast.LENGTH_SHORT).show();
                break;
            case 60: 
            	Toast.makeText(step, R.string.already_registered, Toast.LENGTH_SHORT).show();
            	break;
            case 70: 
            	Toast.makeText(step, R.string.code_send_failed, Toast.LENGTH_SHORT).show();
            	break;
            case 50:
                RegisterFisrtStep.startNextStep(step);
                break;
            case 200:
                Toast.makeText(step, R.string.none_net_error, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
