/*
 * Confirm button of an option dialog on the setup page; it ends in the same static
 * LoveMilePostSetupPage.returnItem call that SetupSubmitListener makes, so both submit paths
 * behave alike.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class DismissThenSubmitListener implements View.OnClickListener {
    final LoveMilePostSetupPage page;
    private final OptionDialog dialog;

    DismissThenSubmitListener(LoveMilePostSetupPage page, OptionDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    /**
     * Dismisses the confirmation dialog first, then submits through returnItem.
     */
    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        LoveMilePostSetupPage.returnItem(this.page);
    }
}
