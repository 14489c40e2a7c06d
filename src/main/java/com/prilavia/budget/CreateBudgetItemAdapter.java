/*
 * Lists the create-budget items held in activity.items: one row for each item, with a
 * position-based icon and the item's type name. It reads the activity's list on every call rather
 * than keeping its own, so the list must be in place before the adapter is set.
 * CreateBudgetHandler does this only after CreateBudgetLoadThread has filled it.
 */
package com.prilavia.budget;

import com.prilavia.marry.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavia.bean.BudgetItem;

final class CreateBudgetItemAdapter extends BaseAdapter {
	final CreateBudget activity;
    private Context context;

    public CreateBudgetItemAdapter(CreateBudget activity, Context context) {
    	super();
        this.activity = activity;
    	this.context = context;
    }

    /**
     * 返回长度
     */
    @Override
    public final int getCount() {
        return this.activity.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        com.prilavia.budget.BudgetItemViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is offered; its views are looked up
        // once and kept in the tag.
        if (convertView == null) {
        	viewHolder = new com.prilavia.budget.BudgetItemViewHolder(this);
        	convertView = View.inflate(context, R.layout.item_add_budget, null);
        	viewHolder.iconView = (ImageView) convertView.findViewById(R.id.img_catalog);
            viewHolder.actionView = (ImageView) convertView.findViewById(R.id.img_add);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.txt_catalog);
            convertView.setTag(viewHolder);// 绑定ViewHolder对象
        } else {
        	viewHolder = (BudgetItemViewHolder) convertView.getTag();// 取出ViewHolder对象
        }

        BudgetItem item = activity.items.get(position);

        // iconOf receives the row position, not the item's type_id.
        viewHolder.iconView.setImageResource(CreateBudget.iconOf(position));
        // The action icon is hidden on every row, whether the row is recycled or new.
        viewHolder.actionView.setVisibility(View.GONE);
        viewHolder.nameView.setText(item.getType_name());

		return convertView;
	}
}
