/*
 * Shows a string array as a list of single-TextView rows. Row views are reused through a
 * StringViewHolder kept in each view's tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.prilavia.control;

import com.prilavia.marry.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class StringListAdapter extends BaseAdapter {
	private Context context;
	private String[] items;
	/**
	 * items must not be null, because getCount reads its length. The array is held as passed, so
	 * edits to it show after notifyDataSetChanged.
	 */
	public StringListAdapter(Context context,String[] items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public final int getCount() {
		return items.length;
	}
	
	@Override
	public final Object getItem(int position) {
		return items[position];
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		StringViewHolder viewHolder=null;
		// A null convertView means a fresh row, which is inflated and gets a new holder. Otherwise
		// the cached holder is reused.
		if(convertView==null){
			viewHolder=new StringViewHolder(this);
			convertView = View.inflate(this.context, R.layout.string_list_item, null);
			viewHolder.textView  =(TextView)convertView.findViewById(R.id.string_list_text_view);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(StringViewHolder)convertView.getTag();
		}
		
		String string=items[position];
		viewHolder.textView.setText(string);
		return convertView;
	}
}
