/*
 * Gson type token for ArrayList<ImgGroupItem>, used by PhotoBgManager.parseImgList to read the
 * grouped image JSON.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgGroupItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ImgGroupListTypeToken extends TypeToken<ArrayList<ImgGroupItem>> {
    final PhotoBgManager owner;

    ImgGroupListTypeToken(PhotoBgManager owner) {
        this.owner = owner;
    }
}
