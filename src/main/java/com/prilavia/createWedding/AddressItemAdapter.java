/*
 * Backs a list of address search results, where callers append batches with addItems and empty it
 * with clear, and each row shows an item's name over its address. A row is inflated once, then
 * reused through the ViewHolder stored as the view's tag.
 */
package com.prilavia.createWedding;

import com.prilavia.marry.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilavia.bean.addressItem;

import java.util.ArrayList;

public final class AddressItemAdapter extends BaseAdapter {
	final ContextHolder holder;
	/**
	 * The adapter's own list: addItems adds to it, while getItems hands out this same list, so any
	 * change made through it shows after the next notifyDataSetChanged.
	 */
	private ArrayList<addressItem> items = new ArrayList<addressItem>();

	public AddressItemAdapter(ContextHolder holder) {
		this.holder = holder;
	}

	public final void clear() {
		items.clear();
	}

	public final void addItems(ArrayList<addressItem> items) {
		this.items.addAll(items);
	}

	public final ArrayList<addressItem> getItems() {
		return items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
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
			view = View.inflate(holder.context, R.layout.item_address, null);
			ViewHolder.text = (TextView) view.findViewById(R.id.title);
			ViewHolder.subtitle = (TextView) view.findViewById(R.id.subTitle);
			view.setTag(ViewHolder);
		} else {
			ViewHolder = (ViewHolder) view.getTag();
		}
		ViewHolder.text.setText(((addressItem) items.get(i)).getName());
		ViewHolder.subtitle.setText(((addressItem) items.get(i)).getAddress());
		return view;
	}
}
