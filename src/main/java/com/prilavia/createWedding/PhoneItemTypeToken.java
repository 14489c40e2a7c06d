/*
 * TypeToken subclass, so Gson can take PhoneItem as the captured type argument from its
 * superclass.
 */
package com.prilavia.createWedding;

import com.prilavia.bean.PhoneItem;
import com.google.gson.reflect.TypeToken;

final class PhoneItemTypeToken extends TypeToken<PhoneItem>
{
    final CreateWedFinish activity;
    
    PhoneItemTypeToken(CreateWedFinish activity)
    {
        this.activity = activity;
    }
}
