/*
 * Row click handler for the milestone list in edit mode; MilepostAdapter.getView creates a new one
 * on every bind, holding the position of the row it was bound to.
 */
package com.prilavia.marry;

import android.view.View;

final class MilepostPositionClickListener implements View.OnClickListener {
    private final MilepostAdapter adapter;
    private final int position;

    MilepostPositionClickListener(MilepostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // A row click passes this row's position to LoveMilepost.showPickDialog.
        LoveMilepost.showPickDialog(this.adapter.milepost, this.position);
    }
}
