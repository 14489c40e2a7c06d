/*
 * Tapping the text of a text-only item flips the tool bar and the bottom bar between GONE (8) and
 * VISIBLE (0). Each bar is judged by its own state, so bars that are out of step swap rather than
 * line up.
 */
package com.prilavia.marry;

import android.view.View;

final class TextToggleClickListener
    implements android.view.View.OnClickListener
{
    final PhotoDetailFragment fragment;

    TextToggleClickListener(PhotoDetailFragment photodetailfragment)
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
