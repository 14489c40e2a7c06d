/*
 * Negative-button handler for the background choice dialog built in PhotoBgManager.showBgDialog;
 * clicking it only dismisses that dialog.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class DialogDismissClickListener implements View.OnClickListener {
    final PhotoBgManager owner;
    private final OptionDialog dialog;

    DialogDismissClickListener(PhotoBgManager owner, OptionDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
