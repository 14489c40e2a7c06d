/*
 * TypeToken subclass that keeps the LoveMilepostItem type at runtime so Gson can parse through
 * getType.
 */
package com.prilavia.marry;

import com.prilavia.bean.LoveMilepostItem;
import com.google.gson.reflect.TypeToken;

final class MilepostItemTypeToken extends TypeToken<LoveMilepostItem> {
    final LoveMilepost milepost;

    MilepostItemTypeToken(LoveMilepost milepost) {
        this.milepost = milepost;
    }
}
