/*
 * Logs a SetLoveMile analytics event, then opens LoveMilepost with the fragment's show type, uid
 * and wedding id.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class LoveMileClickListener implements View.OnClickListener {
    final PhotoWallAdapter adapter;

    LoveMileClickListener(final PhotoWallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(adapter.fragment.getActivity(), "SetLoveMile");
        Intent intent = new Intent(adapter.fragment.getActivity(), LoveMilepost.class);
        intent.putExtra("showType", adapter.fragment.showType);
        intent.putExtra("uid", adapter.fragment.uid);
        intent.putExtra("wed_id", adapter.fragment.wedId);
        // Request code 10 returns to WedDetailFragment.onActivityResult, which reads wed_time and
        // updates the wedding time that is shown.
        adapter.fragment.startActivityForResult(intent, 10);
    }
}
