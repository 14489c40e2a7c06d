package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Handles the move-to choice for text items.
 */
final class MoveToGroupFirstCallback
    implements OnItemSelectedListener
{
    final ItemMenuCallback parent;
    private final ImgItem item;

    MoveToGroupFirstCallback(ItemMenuCallback itemmenucallback, ImgItem imgitem)
    {
        parent = itemmenucallback;
        item = imgitem;
    }

    /**
     * The chosen position, as a decimal string, is the target group id and is compared with
     * group_name. Choosing 2 when group_name is "2" posts 70 without a request. A null group_name
     * posts 40.
     */
    public final void onSelected(int i)
    {
        MobclickAgent.onEvent(parent.fragment.getActivity(), "ClickMoveTo");
        String s = item.getGroup_name();
        if(s != null)
        {
            String s1 = String.valueOf(i);
            if(s.equals(s1))
            {
                parent.fragment.handler.sendEmptyMessage(70);
            } else
            {
                HashMap hashmap = new HashMap();
                hashmap.put("uid", parent.fragment.userId);
                hashmap.put("pic_wall_id", item.getPic_wall_id());
                hashmap.put("from_group_id", s);
                hashmap.put("move_group_id", s1);
                String s2 = parent.fragment.gson.toJson(hashmap);
                (new MoveGroupThread(parent.fragment, s2, s1)).start();
            }
        } else
        {
            parent.fragment.handler.sendEmptyMessage(40);
        }
    }
}
