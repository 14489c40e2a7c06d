/*
 * Gson type for a list of PhotoItem; it holds the activity but reads nothing from it.
 */
package com.prilavia.marry;

import com.prilavia.bean.PhotoItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 图片列表的类型
 */
final class PhotoListTypeToken2 extends TypeToken<ArrayList<PhotoItem>> {
	final SendToPicWall activity;

	PhotoListTypeToken2(SendToPicWall activity) {
		this.activity = activity;
	}
}
