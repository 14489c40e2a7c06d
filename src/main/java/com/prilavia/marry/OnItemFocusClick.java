/*
 * Click on a row's action button. It records the row as adapter.selectedItem, builds the request
 * JSON, and opens the confirmation dialog with type 1 to leave a joined wedding or type 2 to
 * unfollow. After a successful reply, AdapterHandler removes selectedItem from the list.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.WeddingItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class OnItemFocusClick implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		// This must be set before the dialog opens, because AdapterHandler removes whatever
		// selectedItem holds when 401 arrives.
		adapter.selectedItem = item;
		Map<String, Object> map = null;
		ArrayList<String> wedIds = null;
		String jsonStr = "";
		if (item.whoseWed == 1) {
			wedIds = new ArrayList<String>();
			wedIds.add(adapter.selectedItem.getWed_id());
			map = new HashMap<String, Object>();
			map.put("uid", adapter.userId);
			// wed_id is the user's own current wedding, and the target wedding goes in the list
			// below.
			map.put("wed_id", adapter.currentWedId);
			// For example {"uid":u,"wed_id":w,"joined_wed_id":["id"]}, which is a list with a
			// single id.
			map.put("joined_wed_id", wedIds);
			jsonStr = adapter.gson.toJson(map);
			adapter.showConfirmDialog(1, jsonStr);
		} else if (item.whoseWed == 2) {
			wedIds = new ArrayList<String>();
			wedIds.add(adapter.selectedItem.getWed_id());
			map = new HashMap<String, Object>();
			map.put("uid", adapter.userId);
			map.put("wed_id", adapter.currentWedId);
			map.put("focused_wed_id", wedIds);
			jsonStr = adapter.gson.toJson(map);
			adapter.showConfirmDialog(2, jsonStr);
		}
		// Other whoseWed values open no dialog and only refresh the list.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            外部类
	 * @param item
	 *            条目数据
	 */
	OnItemFocusClick(SelectWedAdapter adapter, WeddingItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	SelectWedAdapter adapter;
	private final WeddingItem item;
}
