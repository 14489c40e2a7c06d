/*
 * TypeToken subclass capturing ArrayList<PhotoItem> so Gson can rebuild a list of PhotoItem from
 * JSON through getType.
 */
package com.prilavia.marry;

import com.prilavia.bean.PhotoItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class MilepostPhotoListTypeToken extends TypeToken<ArrayList<PhotoItem>> {
    final LoveMilepost milepost;

    MilepostPhotoListTypeToken(LoveMilepost milepost) {
        this.milepost = milepost;
    }
}
