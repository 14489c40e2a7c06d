/*
 * Click handler for a row's time view in edit mode; it keeps the row's position and item from bind
 * time and hands them to MilepostAdapter.openSetupPage, which records the stage and starts the
 * setup page.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.LoveMilepostItem;

final class MilepostItemEditListener implements View.OnClickListener {
    private final MilepostAdapter adapter;
    private final int position;
    private final LoveMilepostItem item;

    MilepostItemEditListener(MilepostAdapter adapter, int position, LoveMilepostItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        MilepostAdapter.openSetupPage(this.adapter, this.position, this.item);
    }
}
