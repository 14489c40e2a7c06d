package com.prilavia.marry;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class PhotoDetailAdmireClickListener
    implements android.view.View.OnClickListener
{
    final PhotoDetailFragment fragment;

    PhotoDetailAdmireClickListener(PhotoDetailFragment photodetailfragment)
    {
        fragment = photodetailfragment;
    }

    /**
     * Every tap starts a new thread on fragment.item as it is now. PhotoDetailAdmireThread's lock orders
     * them.
     */
    public final void onClick(View view)
    {
        MobclickAgent.onEvent(fragment.getActivity(), "ClickAdmire");
        (new PhotoDetailAdmireThread(fragment, fragment.item)).start();
    }
}
