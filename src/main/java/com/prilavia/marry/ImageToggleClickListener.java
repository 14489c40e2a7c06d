/*
 * Tapping the photo flips the tool bar and the bottom bar between GONE (8) and VISIBLE (0). Each
 * bar is checked separately, so when one is shown and the other hidden, a tap swaps them rather
 * than lining them up.
 */
package com.prilavia.marry;

import android.view.View;

final class ImageToggleClickListener
    implements android.view.View.OnClickListener
{
    final PhotoDetailFragment fragment;

    ImageToggleClickListener(PhotoDetailFragment photodetailfragment)
    {
        fragment = photodetailfragment;
    }

    public final void onClick(View view)
    {
        if(fragment.toolBar.getVisibility() == 8)
            fragment.toolBar.setVisibility(0);
        else
            fragment.toolBar.setVisibility(8);
        if(fragment.bottomBar.getVisibility() == 8)
            fragment.bottomBar.setVisibility(0);
        else
            fragment.bottomBar.setVisibility(8);
    }
}
