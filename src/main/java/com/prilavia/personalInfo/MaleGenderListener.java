/*
 * Click handler that selects the male option by passing "M" and the form's sex view to
 * WeddingHelper.bindGenderStyle.
 */
package com.prilavia.personalInfo;

import android.view.View;

import com.prilavia.marry.WeddingHelper;

final class MaleGenderListener implements View.OnClickListener {

    final SupplementInfor infor;

    MaleGenderListener(SupplementInfor info) {
        infor = info;
    }

    @Override
    public final void onClick(View v) {
        WeddingHelper.bindGenderStyle(infor, infor.sexView, "M");
    }
}
