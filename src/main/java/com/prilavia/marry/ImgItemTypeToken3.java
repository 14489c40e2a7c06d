/*
 * Gson type token that lets a JSON object be read as a single ImgItem.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.google.gson.reflect.TypeToken;

final class ImgItemTypeToken3 extends TypeToken<ImgItem> {
    final PhotoWallAdapter owner;

    ImgItemTypeToken3(PhotoWallAdapter owner) {
        this.owner = owner;
    }
}
