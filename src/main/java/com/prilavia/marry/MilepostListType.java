/*
 * Gson TypeToken for ArrayList<LoveMilepostItem>. It stores the LoveMileHorizontal that created
 * it.
 */
package com.prilavia.marry;

import com.prilavia.bean.LoveMilepostItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class MilepostListType extends TypeToken<ArrayList<LoveMilepostItem>> {
	/**
	 * 构造函数
	 * 
	 * @param horizontal
	 */
	MilepostListType(LoveMileHorizontal horizontal) {
		this.owner = horizontal;
	}

	LoveMileHorizontal owner;
}
