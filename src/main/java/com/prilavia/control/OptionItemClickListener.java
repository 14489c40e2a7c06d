/*
 * Handles a tap on an OptionDialog row. It records the row's index and text on the dialog and
 * passes both to the caller's OnResultListener. It then refreshes the adapter so the radio check
 * moves to the tapped row, and dismisses the dialog.
 */
package com.prilavia.control;

import android.view.View;
import android.widget.AdapterView;

import com.prilavia.callback.OnResultListener;

final class OptionItemClickListener implements AdapterView.OnItemClickListener {

	final OptionDialog owner;
	private final OnResultListener listener;
	private final OptionAdapter adapter;
	OptionItemClickListener(OptionDialog owner,OnResultListener listener,OptionAdapter adapter) {
		super();
		this.owner=owner;
		this.listener=listener;
		this.adapter=adapter;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//记录选择项索引
		owner.selectedIndex = position;
		//记录选择项值
		owner.selectedItem = owner.items[position];
		//回调事件传递选择的索引和值
		listener.onResult(position,owner.selectedItem);
		
		adapter.notifyDataSetChanged();
		owner.dismiss();
	}
}
