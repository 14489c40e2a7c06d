/*
 * Closes the ad page when its view is clicked, by finishing the activity it holds.
 */
package com.prilavia.marry;

import android.view.View;

final class CloseAdListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        page.finish();
    }

    CloseAdListener(ShowAdPage showadpage) {
        page = showadpage;
    }

    final ShowAdPage page;
}
