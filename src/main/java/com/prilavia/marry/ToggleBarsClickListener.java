/*
 * Handles taps on the view that onCreateView wires to it. A GONE (8) bar becomes VISIBLE (0) and
 * any other state becomes GONE, so a bar set INVISIBLE is hidden too.
 */
package com.prilavia.marry;

import android.view.View;

final class ToggleBarsClickListener
    implements android.view.View.OnClickListener
{
    final PhotoDetailFragment fragment;

    ToggleBarsClickListener(PhotoDetailFragment photodetailfragment)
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
