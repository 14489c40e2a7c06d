/*
 * Positive button of the delete dialog. It logs an analytics event chosen by whether the current
 * item has an image URL, starts DeleteItemThread on fragment.item and closes the dialog. The
 * outcome arrives later through handler code 30 or 40.
 */
package com.prilavia.marry;

import android.text.TextUtils;
import android.view.View;

import com.prilavia.control.OptionDialog;
import com.umeng.analytics.MobclickAgent;

final class PhotoDetailDeleteConfirmListener
    implements android.view.View.OnClickListener
{
    final PhotoDetailFragment fragment;
    private final OptionDialog dialog;

    PhotoDetailDeleteConfirmListener(PhotoDetailFragment photodetailfragment, OptionDialog optiondialog)
    {
        fragment = photodetailfragment;
        dialog = optiondialog;
    }

    public final void onClick(View view)
    {
        if(TextUtils.isEmpty(fragment.item.getImg_url()))
            MobclickAgent.onEvent(fragment.getActivity(), "ClickDeleteStroy");
        else
            MobclickAgent.onEvent(fragment.getActivity(), "ClickDeletePic");
        (new DeleteItemThread(fragment, fragment.item)).start();
        dialog.dismiss();
    }
}
