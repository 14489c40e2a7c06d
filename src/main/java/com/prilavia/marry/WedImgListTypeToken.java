/*
 * Carries the full generic type ArrayList<BizWedImgItem> through getType(), so DetailLoadThread's
 * gson can parse wed_img_list into a typed list.
 */
package com.prilavia.marry;

import com.prilavia.bean.BizWedImgItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class WedImgListTypeToken extends TypeToken<ArrayList<BizWedImgItem>> {
	final DetailLoadThread loader;

	WedImgListTypeToken(DetailLoadThread thread) {
		this.loader = thread;
	}
}
