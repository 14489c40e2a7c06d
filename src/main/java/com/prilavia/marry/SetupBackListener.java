package com.prilavia.marry;

import android.view.View;

final class SetupBackListener implements View.OnClickListener {
    final LoveMilePostSetupPage page;

    SetupBackListener(LoveMilePostSetupPage page) {
        this.page = page;
    }

    /**
     * A back click only calls the page's confirmExit.
     */
    @Override
    public final void onClick(View v) {
        this.page.confirmExit();
    }
}
