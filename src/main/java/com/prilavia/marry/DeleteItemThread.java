/*
 * Sends the delete request for one item off the main thread and reports the outcome to the
 * fragment's handler. It posts code 30 when the server answers with type "2", which makes
 * PhotoDetailHandler call onItemDeleted, and code 40 otherwise.
 */
package com.prilavia.marry;

import android.os.Message;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

final class DeleteItemThread extends Thread
{
    private final ImgItem item;
    final PhotoDetailFragment fragment;

    DeleteItemThread(PhotoDetailFragment photodetailfragment, ImgItem imgitem)
    {
        fragment = photodetailfragment;
        item = imgitem;
    }

    public final void run()
    {
        HashMap hashmap = new HashMap();
        hashmap.put("uid", fragment.userId);
        hashmap.put("wed_id", fragment.wedId);
        hashmap.put("pic_wall_id", item.getPic_wall_id());
        String s = fragment.gson.toJson(hashmap);
        String s1 = fragment.apiClient.deletePicWall(s);
        Message message = Message.obtain();
        // A null response is treated like any type other than "2" and yields 40.
        if(s1 == null || !CommonUtils.getJsonString(s1, "type").equals("2"))
            message.what = 40;
        else
            message.what = 30;
        fragment.handler.sendMessage(message);
    }
}
