/*
 * Gives Gson the type HashMap<String, ArrayList<WeddingItem>>, mapping each JSON key to a list of
 * wedding items.
 */
package com.prilavia.marry;

import com.prilavia.bean.WeddingItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

final class WeddingItemMapTypeToken2 extends
        TypeToken<HashMap<String, ArrayList<WeddingItem>>> {
    final MenuWedAdapter owner;

    WeddingItemMapTypeToken2(MenuWedAdapter that) {
        owner = that;
    }
}
