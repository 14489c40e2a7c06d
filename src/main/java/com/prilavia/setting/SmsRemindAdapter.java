/*
 * List adapter that reads SmsRemindList's guests list directly, so its count and rows follow that
 * list. getView inflates or reuses a row through SmsRemindViewHolder, fills in the name and phone,
 * checks the box when send_sms_notify is "1" and attaches a new SmsRemindCheckListener for that
 * position.
 */
package com.prilavia.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prilavia.bean.GuestPhoneItem;
import com.prilavia.marry.R;

final class SmsRemindAdapter extends BaseAdapter {
	final SmsRemindList activity; //所属Activity组件
	private Context context; //上下文
	
	public SmsRemindAdapter(SmsRemindList smsRemindList, Context context) {
		this.activity = smsRemindList;
		this.context = context;
	}
	
	@Override
	public final int getCount() {
		return activity.guests.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.guests.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SmsRemindViewHolder holder;
		if (convertView == null) {
			holder = new SmsRemindViewHolder(activity);
			convertView = View.inflate(context, R.layout.sms_remind_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.phone = (TextView) convertView.findViewById(R.id.phone);
			holder.sendSmsCheckBox = (CheckBox) convertView.findViewById(R.id.send_sms);
			convertView.setTag(holder);
		} else {
			holder = (SmsRemindViewHolder) convertView.getTag();
		}
		
		//选框状态变更事件
		GuestPhoneItem item = activity.guests.get(position);
		holder.name.setText(item.getName());
		holder.phone.setText(item.getPhoneNum());
		// Any value other than "1" leaves the box unchecked. The box is set on every bind because
		// a recycled row keeps the previous guest's state.
		holder.sendSmsCheckBox.setChecked(item.getSend_sms_notify().equals("1"));
		// A new listener is made on each bind, so a recycled row reports its current position. A
		// click listener does not fire from the setChecked call above.
		holder.sendSmsCheckBox.setOnClickListener(new SmsRemindCheckListener(this, position, holder));
		
		return convertView;
	}
	
}
