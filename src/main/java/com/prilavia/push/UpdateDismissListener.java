/*
 * Cancel handler for a forced update dialog: cancelling, for example with Back, finishes the
 * checker's activity instead of letting the user go on.
 */
package com.prilavia.push;

import android.content.DialogInterface;

final class UpdateDismissListener implements DialogInterface.OnCancelListener {
    
    final AppUpdateChecker checker;

    UpdateDismissListener(AppUpdateChecker updateChecker) {
        checker = updateChecker;
    }

    @Override
    public final void onCancel(DialogInterface arg0) {
        checker.activity.finish();
    }
}
