/*
 * Main-thread receiver for the outcome of a supplement-info submission. Every message first closes
 * the loading dialog, then its what code picks the result. Code 100 is the success path, and codes
 * 2 to 6 and 200 each show one error toast. Any other code only closes the dialog.
 */
package com.prilavia.personalInfo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;

final class SupplementInfoHandler extends Handler {
    
    final SupplementInfor infor;

    SupplementInfoHandler(SupplementInfor info) {
        infor = info;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Dismissed before the code is checked, so the spinner closes for every result, unknown
        // codes included.
        LoadingDialog.dismiss();
        if(msg.what == 100) {
            // Opens MainActivity and then finishes the form, so Back does not return to the
            // submitted form.
            Intent intent = new Intent(infor, MainActivity.class);
            infor.startActivity(intent);
            Toast.makeText(infor, "修改成功", Toast.LENGTH_SHORT).show();
            infor.finish();
        } else if(msg.what == 2) {
            Toast.makeText(infor,  R.string.sugguest_name_wrong, Toast.LENGTH_SHORT).show();
        } else if(msg.what == 3) {
            Toast.makeText(infor,  R.string.email_wrong , Toast.LENGTH_SHORT).show();
        } else if(msg.what == 200) {
            Toast.makeText(infor,  R.string.sign_reached, Toast.LENGTH_SHORT).show();
        } else if(msg.what == 4) {
            Toast.makeText(infor,  R.string.mobile_notcorrect, Toast.LENGTH_SHORT).show();
        }else if(msg.what == 5) {
            Toast.makeText(infor,  R.string.please_enteryour_liveplace, Toast.LENGTH_SHORT).show();
        }else if(msg.what == 6) {
            Toast.makeText(infor,  R.string.password_entertwice, Toast.LENGTH_SHORT).show();
        }
    }
}
