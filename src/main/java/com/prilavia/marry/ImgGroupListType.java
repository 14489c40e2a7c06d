/*
 * Gson type token that captures ArrayList<ImgGroupItem>, so its getType() lets Gson rebuild that
 * generic list from JSON.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgGroupItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ImgGroupListType extends TypeToken<ArrayList<ImgGroupItem>> {

    ImgGroupListType(UserPhotoWallActivity userPhotoWallActivity) {
        activity = userPhotoWallActivity;
    }

    final UserPhotoWallActivity activity;
}
