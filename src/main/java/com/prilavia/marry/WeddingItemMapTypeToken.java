/*
 * Captures HashMap<String, ArrayList<WeddingItem>> so Gson can read a JSON object whose values are
 * wedding lists.
 */
package com.prilavia.marry;

import com.prilavia.bean.WeddingItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

final class WeddingItemMapTypeToken extends
        TypeToken<HashMap<String, ArrayList<WeddingItem>>> {
    final MenuWedAdapter owner;

    WeddingItemMapTypeToken(MenuWedAdapter that) {
        owner = that;
    }
}
