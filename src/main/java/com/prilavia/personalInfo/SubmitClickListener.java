/*
 * Submit button handler: it runs SupplementInfor.checkInput first and calls startSubmit only when
 * that returns true, so invalid input never starts a submission.
 */
package com.prilavia.personalInfo;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    final SupplementInfor infor;

    SubmitClickListener(SupplementInfor infor) {
        this.infor = infor;
    }

    @Override
    public final void onClick(View v) {
        if (SupplementInfor.checkInput(infor)) {
            SupplementInfor.startSubmit(infor);
        }
    }
}
