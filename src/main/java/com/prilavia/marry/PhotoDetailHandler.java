/*
 * Runs worker-thread results on the fragment's thread and applies them to the fragment. A message
 * is dropped when the activity is gone or finishing. Otherwise its code is handled, and then the
 * status view and LoadingDialog are cleared, including for codes with no case such as 100. Codes
 * 10, 20, 30 and 70 count a data change, so onPause later broadcasts; 40, 80 and 90 only show a
 * toast.
 */
package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

final class PhotoDetailHandler extends Handler
{
    final PhotoDetailFragment fragment;

    PhotoDetailHandler(PhotoDetailFragment photodetailfragment)
    {
        fragment = photodetailfragment;
    }

    public final void handleMessage(Message message)
    {
        if(fragment.getActivity() != null && !fragment.getActivity().isFinishing())
        {
            switch(message.what)
            {
            // Code 20 carries the lowered count as text. The item is marked not hot, and the
            // host's editable flag is raised before onItemChanged, but only when a listener is
            // set.
            case 20:
                fragment.dataChangeCount = 1 + fragment.dataChangeCount;
                if(!TextUtils.isEmpty(message.obj.toString()))
                {
                    fragment.item.setIs_hot(0);
                    fragment.item.setAdmire_count(message.obj.toString());
                }
                if(fragment.listener != null)
                {
                    if(fragment.getActivity() != null)
                        ((UserPhotoWallActivity)fragment.getActivity()).editable = true;
                    fragment.listener.onItemChanged(fragment.item);
                }
                break;

            // Same steps as 20, but the item is marked hot with the raised count.
            case 10:
                fragment.dataChangeCount = 1 + fragment.dataChangeCount;
                if(!TextUtils.isEmpty(message.obj.toString()))
                {
                    fragment.item.setAdmire_count(message.obj.toString());
                    fragment.item.setIs_hot(1);
                }
                if(fragment.listener != null)
                {
                    if(fragment.getActivity() != null)
                        ((UserPhotoWallActivity)fragment.getActivity()).editable = true;
                    fragment.listener.onItemChanged(fragment.item);
                }
                break;

            case 80:
                // Toast duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(fragment.getActivity(), "\u5DF2\u4FDD\u5B58\u5230\u76F8\u673A\u76F8\u518C", 0).show();
                break;

            // The item goes to onItemDeleted as it is; the fragment itself removes nothing.
            case 30:
                fragment.dataChangeCount = 1 + fragment.dataChangeCount;
                if(fragment.listener != null)
                    fragment.listener.onItemDeleted(fragment.item);
                break;

            case 70:
                Toast.makeText(fragment.getActivity(), 2131361923, 0).show();
                fragment.dataChangeCount = 1 + fragment.dataChangeCount;
                if(fragment.listener != null)
                {
                    if(fragment.getActivity() != null)
                        ((UserPhotoWallActivity)fragment.getActivity()).editable = true;
                    fragment.listener.onItemChanged(fragment.item);
                }
                break;

            case 40:
                Toast.makeText(fragment.getActivity(), 2131361924, 0).show();
                break;

            case 90:
                Toast.makeText(fragment.getActivity(), "\u5DF2\u4E3E\u62A5\u7ED9\u7BA1\u7406\u5458", 0).show();
                break;
            }
            fragment.removeStatusView();
            LoadingDialog.dismiss();
        }
    }
}
