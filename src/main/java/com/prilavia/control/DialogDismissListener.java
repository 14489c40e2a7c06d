/*
 * Closes the DateTimeDialog's OptionDialog without calling its time listener; it is attached to
 * the cancel button.
 */
package com.prilavia.control;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final DateTimeDialog owner;

    DialogDismissListener(DateTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View arg0) {
        owner.dialog.dismiss();
    }
}
