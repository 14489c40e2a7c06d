/*
 * Captures the generic type ArrayList<ImgGroupItem> so Gson can turn a JSON array into that list.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgGroupItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ImgGroupListTypeToken2 extends TypeToken<ArrayList<ImgGroupItem>> {
    final PhotoWallActivity activity;

    ImgGroupListTypeToken2(PhotoWallActivity that) {
        activity = that;
    }
}
