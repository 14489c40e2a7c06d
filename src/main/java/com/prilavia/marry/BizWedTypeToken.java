/*
 * Gson type token for `ArrayList<BizWedItem>`; `BizWedLoadThread` uses it to parse the `biz_weds`
 * array, because subclassing keeps the generic element type available at runtime.
 */
package com.prilavia.marry;

import com.prilavia.bean.BizWedItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class BizWedTypeToken extends TypeToken<ArrayList<BizWedItem>> {
	
	final BizWedLoadThread loader;
	
	BizWedTypeToken(BizWedLoadThread loader) {
		super();
		this.loader=loader;
	}
	
}
