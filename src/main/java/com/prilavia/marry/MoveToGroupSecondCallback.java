/*
 * Handles the group picked in the move-to dialog opened for an image item. A null group name posts
 * error code 40, picking the current group posts 70 with no request, and any other pick starts
 * MoveGroupThread.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

final class MoveToGroupSecondCallback
    implements OnItemSelectedListener
{
    final ItemMenuCallback parent;
    private final ImgItem item;

    MoveToGroupSecondCallback(ItemMenuCallback callback, ImgItem imgItem)
    {
        parent = callback;
        item = imgItem;
    }

    public final void onSelected(int i)
    {
        MobclickAgent.onEvent(parent.fragment.getActivity(), "ClickMoveTo");
        String groupName = item.getGroup_name();
        if(groupName != null)
        {
            // Index and group name are compared as text: an item in group "1" picked as 1 only
            // posts 70, while a pick of 0 sends from_group_id "1" and move_group_id "0".
            String targetGroupId = String.valueOf(i);
            if(groupName.equals(targetGroupId))
            {
                parent.fragment.handler.sendEmptyMessage(70);
            } else
            {
                HashMap params = new HashMap();
                params.put("uid", parent.fragment.userId);
                params.put("pic_wall_id", item.getPic_wall_id());
                params.put("from_group_id", groupName);
                params.put("move_group_id", targetGroupId);
                String jsonStr = parent.fragment.gson.toJson(params);
                (new MoveGroupThread(parent.fragment, jsonStr, targetGroupId)).start();
            }
        } else
        {
            parent.fragment.handler.sendEmptyMessage(40);
        }
    }
}
