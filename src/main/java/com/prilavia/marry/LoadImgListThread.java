/*
 * Fetches the photo wall list on a background thread and reports back only through the fragment's
 * handler, which applies the result on its own thread.
 */
package com.prilavia.marry;

import android.os.Message;

import com.prilavia.bean.ImgItem;

import java.util.ArrayList;

final class LoadImgListThread extends Thread {
    final WedDetailFragment fragment;

    LoadImgListThread(WedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // requestJson is shared fragment state; on the path through message 10 it holds the
        // wed_id, uid and add_type body built last by LoadWedDataThread.
        String responseJson = fragment.api
                .getImgWallList(fragment.requestJson);
        if (responseJson == null) {
            // 13 tells the handler the request returned nothing; it then stops the refresh and
            // shows a toast.
            fragment.handler.sendEmptyMessage(13);
        } else {
            // 将json解析成item对象
            ArrayList<ImgItem> items = fragment.parser
                    .parseImgList(responseJson);
            if (items != null) {
                // item添加入适配器中
                Message msg = Message.obtain();
                // 12 carries the parsed list in obj, and the handler sets it on the adapter.
                msg.what = 12;
                msg.obj = items;
                fragment.handler.sendMessage(msg);
            }
        }
    }
}
