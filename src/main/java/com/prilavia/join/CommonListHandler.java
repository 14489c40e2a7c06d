/*
 * Applies the loaders' result codes to CommonListActivity on the handler's thread. Every message
 * removes the status view. 10 shows a long toast, 20 attaches an adapter for activity.wedFriends
 * and shows the list, and 30 shows the empty-list tip.
 */
package com.prilavia.join;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CommonListHandler extends Handler {
        final CommonListActivity activity;

        CommonListHandler(CommonListActivity commonListActivity)
        {
            activity = commonListActivity;
        }

        public void handleMessage(Message message)
        {
            // Once the activity is finishing, messages are ignored and no views are touched.
            if(!activity.isFinishing())
            {
                activity.removeStatusView();
                switch(message.what)
                {
                case 10:
                    Toast.makeText(activity, 2131361946, 1).show();
                    break;

                case 20:
                    // listKind 0 uses WedFriendAdapter. listKind 1 uses a FriendListAdapter whose
                    // CommonListListener shows the empty tip when it is done. Any other value sets
                    // no adapter but still makes the list visible.
                    if(activity.listKind == 0)
                    {
                        activity.applyAdapter = new WedFriendAdapter(activity, activity.wedFriends);
                        activity.listView.setAdapter(activity.applyAdapter);
                    } else
                    if(activity.listKind == 1)
                    {
                        activity.friendAdapter = new FriendListAdapter(activity);
                        activity.friendAdapter.setFriends(activity.wedFriends, 1);
                        activity.friendAdapter.setListener(new CommonListListener(this));
                        activity.listView.setAdapter(activity.friendAdapter);
                    }
                    activity.listView.setVisibility(0);
                    break;

                case 30:
                    CommonListActivity.showEmptyListTip(activity);
                    break;
                }
            }
        }
  }
