/*
 * Submit button handler; it shares returnItem with the confirm path in DismissThenSubmitListener,
 * which also closes its dialog first.
 */
package com.prilavia.marry;

import android.view.View;

final class SetupSubmitListener implements View.OnClickListener {
    final LoveMilePostSetupPage page;

    SetupSubmitListener(LoveMilePostSetupPage page) {
        this.page = page;
    }

    /**
     * A submit click delegates to LoveMilePostSetupPage.returnItem.
     */
    @Override
    public final void onClick(View v) {
        LoveMilePostSetupPage.returnItem(this.page);
    }
}
