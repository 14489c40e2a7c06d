/*
 * Action-button handler of a wedding row. It records the row's item as the adapter's selection,
 * builds the delete request JSON for the list kind, and opens the confirm dialog.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.WeddingItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class JoinButtonListener implements View.OnClickListener {
	final WeddingAdapter adapter;

	private final WeddingItem item;

	JoinButtonListener(WeddingAdapter weddingAdapter, WeddingItem item) {
		super();
		this.adapter = weddingAdapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// The handler removes selectedItem after a successful delete, so it must be set before the
		// request starts.
		adapter.selectedItem = item;
		
		// Kind 4 sends the id under joined_wed_id with dialog kind 1, and kind 3 sends it under
		// focused_wed_id with dialog kind 2. In both cases the id goes in a one-element list.
		// Other kinds change only the selection.
		if (adapter.kind == 4) {
			List<String> wedIds = new ArrayList<String>();
			wedIds.add(adapter.selectedItem.getWed_id());

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("uid", adapter.uid);
			params.put("wed_id", adapter.wedId);
			params.put("joined_wed_id", wedIds);
			
			adapter.showConfirmDialog(1, adapter.gson.toJson(params));
		} else if (adapter.kind == 3) {
			List<String> wedIds = new ArrayList<String>();
			wedIds.add(adapter.selectedItem.getWed_id());

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("uid", adapter.uid);
			params.put("wed_id", adapter.wedId);
			params.put("focused_wed_id", wedIds);
			
			adapter.showConfirmDialog(2, adapter.gson.toJson(params));
		}
	}
}
