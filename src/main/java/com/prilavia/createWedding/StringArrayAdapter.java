/*
 * Shows an array of strings as single-line rows, reusing inflated rows through a ViewHolder tag.
 * setItems swaps the whole array without notifying, so callers such as the province and city
 * pickers call notifyDataSetChanged afterwards.
 */
package com.prilavia.createWedding;

import com.prilavia.marry.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;


public final class StringArrayAdapter extends BaseAdapter {
	final ContextHolder holder;
	private String[] items;

	public StringArrayAdapter(ContextHolder holder, String amounts[]) {
		this.holder = holder;
		items = amounts;
	}

	public final void setItems(String[] strs) {
		items = strs;
	}

	@Override
	public final int getCount() {
		// items must not be null, since every count and bind reads it directly.
		return items.length;
	}

	@Override
	public final Object getItem(int i) {
		return items[i];
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder ViewHolder;
		if (view == null) {
			ViewHolder = new ViewHolder(holder);
			view = View.inflate(holder.context, R.layout.item_amount, null);
			ViewHolder.text = (TextView) view.findViewById(R.id.txtAmount);
			view.setTag(ViewHolder);
		} else {
			ViewHolder = (ViewHolder) view.getTag();
		}
		String amount = items[i];
		ViewHolder.text.setText(amount);
		return view;
	}
}
