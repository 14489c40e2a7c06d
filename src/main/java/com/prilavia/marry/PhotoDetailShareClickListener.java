/*
 * Passes the current item's text and image URL to the host's onShare; with no listener set, the
 * tap does nothing.
 */
package com.prilavia.marry;

import android.view.View;

final class PhotoDetailShareClickListener
    implements android.view.View.OnClickListener
{
    final PhotoDetailFragment fragment;

    PhotoDetailShareClickListener(PhotoDetailFragment photodetailfragment)
    {
        fragment = photodetailfragment;
    }

    public final void onClick(View view)
    {
        if(fragment.listener != null)
            fragment.listener.onShare(fragment.item.getTxt(), fragment.item.getImg_url());
    }
}
