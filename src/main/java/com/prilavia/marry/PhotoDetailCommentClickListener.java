/*
 * Opens CommentList with the current item as JSON plus show type, uid and wed_id. Its result comes
 * back to PhotoDetailFragment.onActivityResult.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.commons.Logger;
import com.umeng.analytics.MobclickAgent;

final class PhotoDetailCommentClickListener
    implements android.view.View.OnClickListener
{
    final PhotoDetailFragment fragment;

    PhotoDetailCommentClickListener(PhotoDetailFragment photodetailfragment)
    {
        fragment = photodetailfragment;
    }

    public final void onClick(View view)
    {
        Logger.info(PhotoDetailFragment.TAG, "layoutCommentCount--onClick()");
        MobclickAgent.onEvent(fragment.getActivity(), "ClickAllComment");
        Intent intent = new Intent(fragment.getActivity(), CommentList.class);
        intent.putExtra("item", fragment.gson.toJson(fragment.item));
        intent.putExtra("show_type", fragment.showType);
        intent.putExtra("uid", fragment.userId);
        intent.putExtra("wed_id", fragment.wedId);
        // Started on the fragment, not the activity, so the result is routed to this fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, 0x2b67);
    }
}
