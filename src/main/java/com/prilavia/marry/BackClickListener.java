package com.prilavia.marry;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Back icon of a full-screen photo page (PhotoDetailFragment, PhotoWallFragment): closes the
 * activity that hosts the pager.
 */
final class BackClickListener implements View.OnClickListener {
    final Fragment fragment;

    BackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
