/*
 * Posts the prepared move request off the main thread. Only a response with type "2" stores the
 * target id as the fragment item's group name and posts code 70; otherwise no message is sent.
 */
package com.prilavia.marry;

import com.prilavia.commons.CommonUtils;

final class MoveGroupThread extends Thread
{
    final PhotoDetailFragment fragment;
    private final String json;
    private final String groupId;

    MoveGroupThread(PhotoDetailFragment photodetailfragment, String s, String s1)
    {
        fragment = photodetailfragment;
        json = s;
        groupId = s1;
    }

    public final void run()
    {
        String s = fragment.apiClient.movePicWallId(json);
        if(s != null && CommonUtils.getJsonString(s, "type").equals("2"))
        {
            fragment.item.setGroup_name(groupId);
            fragment.handler.sendEmptyMessage(70);
        }
    }
}
