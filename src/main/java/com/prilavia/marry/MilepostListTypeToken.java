/*
 * Subclassing TypeToken keeps the ArrayList<LoveMilepostItem> element type at runtime;
 * MilepostLoadThread passes its getType() to Gson.fromJson to parse the stage list.
 */
package com.prilavia.marry;

import com.prilavia.bean.LoveMilepostItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class MilepostListTypeToken extends TypeToken<ArrayList<LoveMilepostItem>> {
    final MilepostLoadThread parent;

    MilepostListTypeToken(MilepostLoadThread parent) {
        this.parent = parent;
    }
}
