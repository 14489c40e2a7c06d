/*
 * Dismisses whatever dialog the LoveMilepost holds in pickDialog at click time, so that field must
 * be non-null by then.
 */
package com.prilavia.marry;

import android.view.View;

final class PickDialogCancelListener implements View.OnClickListener {
    final LoveMilepost milepost;

    PickDialogCancelListener(LoveMilepost milepost) {
        this.milepost = milepost;
    }

    @Override
    public final void onClick(View v) {
        // Closes the milepost's pickDialog.
        this.milepost.pickDialog.dismiss();
    }
}
