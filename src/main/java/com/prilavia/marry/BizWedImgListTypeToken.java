/*
 * Gson type token that captures ArrayList<BizWedImgItem>, so a JSON array can be read into that
 * list type.
 */
package com.prilavia.marry;

import com.prilavia.bean.BizWedImgItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class BizWedImgListTypeToken extends TypeToken<ArrayList<BizWedImgItem>> {
    final BizPhotoWallLoadThread owner;

    BizWedImgListTypeToken(BizPhotoWallLoadThread owner) {
        this.owner = owner;
    }
}
