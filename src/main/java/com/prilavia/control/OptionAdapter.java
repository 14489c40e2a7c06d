/*
 * Turns OptionDialog's items array into list rows. getView reads the owner's items, icons and
 * selectedIndex each time it runs, so changes there show after the next refresh. Rows are reused
 * through an OptionViewHolder kept in each view's tag. The mode given at construction picks icon
 * rows, radio rows or plain text.
 */
package com.prilavia.control;

import com.prilavia.marry.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

final class OptionAdapter extends BaseAdapter {
	
	final OptionDialog owner;
	/**
	 * Mode code from OptionDialog.showList: 20 shows icons, 10 shows a radio button, and any other
	 * value shows text only.
	 */
	int mode = 0;
	public OptionAdapter(OptionDialog owner,int mode) {
		this.owner = owner;
        this.mode = mode;
	}
	@Override
	public final int getCount() {
		return owner.items.length;
	}
	
	@Override
	public final Object getItem(int position) {
		return owner.items[position];
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		OptionViewHolder viewHolder=null;
		// A null convertView means a new row, so the row is inflated and its three child views are
		// cached in the tag. A recycled row reuses the cached holder.
		if(convertView==null){
			viewHolder=new OptionViewHolder(this);
			convertView=View.inflate(owner.context, R.layout.option_dialog_list_item, null);
			viewHolder.titleView  =(TextView)convertView.findViewById(R.id.option_title);
			viewHolder.radioButton=(RadioButton)convertView.findViewById(R.id.option_radiobutton);
			viewHolder.iconView   =(ImageView)convertView.findViewById(R.id.option_icon);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(OptionViewHolder)convertView.getTag();
		}
		
		String string=owner.items[position];
		viewHolder.titleView.setText(string);
		
		// 20：带图标的列表
		if(mode == 20){		
			viewHolder.radioButton.setVisibility(View.GONE);
			
			// Icons are indexed by the same position as items, so the array needs at least as many
			// entries as items.
			if(owner.icons!=null){
				viewHolder.iconView.setVisibility(View.VISIBLE);
				viewHolder.iconView.setImageResource(owner.icons[position]);
			}else
				viewHolder.iconView.setVisibility(View.GONE);
		// 10：单选列表
		}else if(mode == 10){
			viewHolder.radioButton.setVisibility(View.VISIBLE);
			viewHolder.iconView.setVisibility(View.GONE);
			
			// Only the row whose position equals selectedIndex is checked, and the default of -1
			// checks none. Both branches set the state because a recycled row can still hold an
			// earlier check.
			if(position==owner.selectedIndex)				
				viewHolder.radioButton.setChecked(true);
			else
				viewHolder.radioButton.setChecked(false);
		}else{
			viewHolder.radioButton.setVisibility(View.GONE);
			viewHolder.iconView.setVisibility(View.GONE);
		}

		return convertView;
	}
}
