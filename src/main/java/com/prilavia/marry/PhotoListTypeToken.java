/*
 * Gson type token for ArrayList<PhotoItem>, used to read the selector's photoList extra in the
 * background flow.
 */
package com.prilavia.marry;

import com.prilavia.bean.PhotoItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class PhotoListTypeToken extends TypeToken<ArrayList<PhotoItem>> {
    final PhotoBgManager owner;

    PhotoListTypeToken(PhotoBgManager owner) {
        this.owner = owner;
    }
}
