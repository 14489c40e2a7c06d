package com.prilavia.marry;

import android.view.View;

final class SetupSaveListener implements View.OnClickListener {
    final LoveMilePostSetupPage page;

    SetupSaveListener(LoveMilePostSetupPage page) {
        this.page = page;
    }

    /**
     * A save click only calls the page's confirmExit.
     */
    @Override
    public final void onClick(View v) {
        this.page.confirmExit();
    }
}
