/*
 * Click handler that selects the female option on the supplement form by passing "F" and the
 * form's sex view to WeddingHelper.bindGenderStyle.
 */
package com.prilavia.personalInfo;

import android.view.View;

import com.prilavia.marry.WeddingHelper;

final class FemaleGenderListener implements View.OnClickListener {

    final SupplementInfor infor;

    FemaleGenderListener(SupplementInfor info) {
        infor = info;
    }

    @Override
    public final void onClick(View v) {
        WeddingHelper.bindGenderStyle(infor, infor.sexView, "F");
    }
}
