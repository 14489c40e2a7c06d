/*
 * Sends a report for one item off the main thread with only uid and pic_wall_id, logging the
 * request and the response. It then posts 90 when the type is "2" and 100 otherwise.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

final class ReportThread extends Thread
{
    final PhotoDetailFragment fragment;
    private final ImgItem item;

    ReportThread(PhotoDetailFragment photodetailfragment, ImgItem imgitem)
    {
        fragment = photodetailfragment;
        item = imgitem;
    }

    public final void run()
    {
        HashMap hashmap = new HashMap();
        hashmap.put("uid", fragment.userId);
        hashmap.put("pic_wall_id", item.getPic_wall_id());
        String s = fragment.gson.toJson(hashmap);
        Logger.verbose(PhotoDetailFragment.TAG, (new StringBuilder("jsonStr = ")).append(s).toString());
        String s1 = fragment.apiClient.reportPicWallImage(s);
        Logger.verbose(PhotoDetailFragment.TAG, (new StringBuilder("result = ")).append(s1).toString());
        // PhotoDetailHandler shows a toast for 90 but has no case for 100, so a failure only
        // dismisses the loading dialog and the status view.
        if(CommonUtils.getJsonString(s1, "type").equals("2"))
            fragment.handler.sendEmptyMessage(90);
        else
            fragment.handler.sendEmptyMessage(100);
    }
}
