/*
 * Gson type token for ArrayList<PhotoItem>, used to read the selector's photoList extra in the
 * photo-wall flow.
 */
package com.prilavia.marry;

import com.prilavia.bean.PhotoItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class PicWallPhotoListTypeToken extends TypeToken<ArrayList<PhotoItem>> {
    final PhotoBgManager owner;

    PicWallPhotoListTypeToken(PhotoBgManager owner) {
        this.owner = owner;
    }
}
