/*
 * Click handler that shows the setup page's datePicker, which must already be created when the
 * click arrives.
 */
package com.prilavia.marry;

import android.view.View;

final class SetupPageClickListener implements View.OnClickListener {
    final LoveMilePostSetupPage page;

    SetupPageClickListener(LoveMilePostSetupPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        this.page.datePicker.show();
    }
}
