/*
 * Click handler that records the "SaveQRcodeImg" analytics event through Umeng's MobclickAgent,
 * then asks the personal-info screen to show its QR code dialog.
 */
package com.prilavia.personalInfo;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class SaveQrCodeListener implements View.OnClickListener {
    
    final PersonalInfor infor;

    SaveQrCodeListener(PersonalInfor info) {
        infor = info;
    }
    
    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(infor, "SaveQRcodeImg");
        infor.showQrCodeDialog();
    }
}
