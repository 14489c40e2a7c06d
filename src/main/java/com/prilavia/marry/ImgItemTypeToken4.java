/*
 * Gives Gson the ImgItem type as a TypeToken for deserializing one image item.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.google.gson.reflect.TypeToken;

final class ImgItemTypeToken4 extends TypeToken<ImgItem> {
    final PhotoWallActivity activity;

    ImgItemTypeToken4(PhotoWallActivity that) {
        activity = that;
    }
}
