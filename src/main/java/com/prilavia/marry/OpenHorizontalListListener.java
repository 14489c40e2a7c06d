/*
 * Opens LoveMileHorizontal with the current milestone items serialized by Gson into the
 * "loveMileList" extra, so that screen receives a snapshot of items as they are now.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

final class OpenHorizontalListListener implements View.OnClickListener {
    final LoveMilepost milepost;

    OpenHorizontalListListener(LoveMilepost milepost) {
        this.milepost = milepost;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.milepost, LoveMileHorizontal.class);
        intent.putExtra("loveMileList", this.milepost.gson.toJson(this.milepost.items));
        this.milepost.startActivity(intent);
    }
}
