/*
 * Click handler that opens the UserSetting activity from the supplement form. The form activity is
 * the Intent's context and is not finished here, so it stays below the settings screen.
 */
package com.prilavia.personalInfo;

import android.content.Intent;
import android.view.View;

import com.prilavia.setting.UserSetting;

final class OpenSettingsClickListener implements View.OnClickListener {

    final SupplementInfor infor;

    OpenSettingsClickListener(SupplementInfor infor) {
        this.infor = infor;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(infor, UserSetting.class);
        infor.startActivity(intent);
    }
}
