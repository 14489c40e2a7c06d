/*
 * Decline button for an optional update: it only closes the dialog and changes no update state.
 */
package com.prilavia.push;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class UpdateCancelListener implements View.OnClickListener {

    final AppUpdateChecker checker;
    private final OptionDialog dialog;

    UpdateCancelListener(AppUpdateChecker checker, OptionDialog dialog) {
        this.checker = checker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
