/*
 * TypeToken subclass giving Gson the LoveMilepostItem type for parsing a single item.
 */
package com.prilavia.marry;

import com.prilavia.bean.LoveMilepostItem;
import com.google.gson.reflect.TypeToken;

final class SetupItemTypeToken extends TypeToken<LoveMilepostItem> {
    final LoveMilePostSetupPage page;

    SetupItemTypeToken(LoveMilePostSetupPage page) {
        this.page = page;
    }
}
