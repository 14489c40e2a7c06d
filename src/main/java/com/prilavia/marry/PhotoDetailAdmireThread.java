/*
 * Toggles the admire mark on an item through the server and posts the new count to the fragment's
 * handler. The lock on the fragment lets only one such request run at a time. The response's state
 * picks the direction: "1" adds one and sends 10, "2" subtracts one and sends 20, and anything
 * else, or a type other than "2", sends 40.
 */
package com.prilavia.marry;

import android.os.Message;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

final class PhotoDetailAdmireThread extends Thread
{
    final PhotoDetailFragment fragment;
    private final ImgItem item;

    PhotoDetailAdmireThread(PhotoDetailFragment photodetailfragment, ImgItem imgitem)
    {
        fragment = photodetailfragment;
        item = imgitem;
    }

    public final void run()
    {
        synchronized(fragment)
        {
            HashMap hashmap = new HashMap();
            hashmap.put("uid", fragment.userId);
            hashmap.put("wed_id", fragment.wedId);
            hashmap.put("pic_wall_id", item.getPic_wall_id());
            String s = fragment.gson.toJson(hashmap);
            Logger.info(PhotoDetailFragment.TAG, (new StringBuilder("点赞_JsonStr=")).append(s).toString());
            String s1 = fragment.apiClient.admireImgWall(s);
            Logger.info(PhotoDetailFragment.TAG, (new StringBuilder("点赞_Result=")).append(s1).toString());
            Message message = Message.obtain();
            if(CommonUtils.getJsonString(s1, "type").equals("2"))
            {
                // The count comes from the item captured at click time; a non-numeric value makes
                // parseInt throw, ending the thread before any message is sent.
                int i = Integer.parseInt(item.getAdmire_count());
                if(CommonUtils.getJsonString(s1, "state").equals("1"))
                {
                    message.obj = String.valueOf(i + 1 <= 0 ? 0 : i + 1);
                    message.what = 10;
                } else
                if(CommonUtils.getJsonString(s1, "state").equals("2"))
                {
                    // Clamped at zero: count "0" with state "2" gives -1, so "0" is sent.
                    message.obj = String.valueOf(i - 1 <= 0 ? 0 : i - 1);
                    message.what = 20;
                } else
                {
                    message.what = 40;
                }
                fragment.handler.sendMessage(message);
            } else
            {
                message.what = 40;
                fragment.handler.sendMessage(message);
            }
        }
    }
}
