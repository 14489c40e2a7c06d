/*
 * Opens the more menu for the fragment's item as it stands at tap time, so an item replaced in
 * onActivityResult is the one offered.
 */
package com.prilavia.marry;

import android.view.View;

final class PhotoDetailMoreClickListener
    implements android.view.View.OnClickListener
{
    final PhotoDetailFragment fragment;

    PhotoDetailMoreClickListener(PhotoDetailFragment photodetailfragment)
    {
        fragment = photodetailfragment;
    }

    public final void onClick(View view)
    {
        fragment.showMoreMenu(fragment.item);
    }
}
