package com.prilavia.marry;

import android.content.DialogInterface;

final class SetupFinishOnCancelListener implements DialogInterface.OnCancelListener {
    final LoveMilePostSetupPage page;

    SetupFinishOnCancelListener(LoveMilePostSetupPage page) {
        this.page = page;
    }

    /**
     * Cancelling the dialog, for example with back, closes the whole page.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        this.page.finish();
    }
}
