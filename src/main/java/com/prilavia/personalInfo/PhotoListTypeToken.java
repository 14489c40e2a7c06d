/*
 * Gson type token whose subclass keeps ArrayList<PhotoItem> at runtime, so a JSON array can be
 * read into that list type.
 */
package com.prilavia.personalInfo;

import com.prilavia.bean.PhotoItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class PhotoListTypeToken extends TypeToken<ArrayList<PhotoItem>> {
    final PersonalInfor infor;

    PhotoListTypeToken(PersonalInfor info) {
        infor = info;
    }
}
