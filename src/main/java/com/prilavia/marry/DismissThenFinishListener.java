/*
 * Closes the option dialog and then finishes the setup page, so this path leaves the page without
 * calling returnItem.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class DismissThenFinishListener implements View.OnClickListener {
    final LoveMilePostSetupPage page;
    private final OptionDialog dialog;

    DismissThenFinishListener(LoveMilePostSetupPage page, OptionDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        this.page.finish();
    }
}
