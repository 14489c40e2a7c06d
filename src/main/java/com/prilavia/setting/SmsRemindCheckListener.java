package com.prilavia.setting;

import android.view.View;

final class SmsRemindCheckListener implements View.OnClickListener {
	final SmsRemindAdapter adapter; //列表适配器
	private final SmsRemindViewHolder holder; //视图控件持有者
	private final int position; //位置
	
	SmsRemindCheckListener(SmsRemindAdapter adapter, int position, SmsRemindViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
		// checkedFlags and send_sms_notify both follow the box, which is already
		// toggled when onClick runs.
		adapter.activity.checkedFlags[position] = holder.sendSmsCheckBox.isChecked(); //选框状态变更
		adapter.activity.guests.get(position).setSend_sms_notify(holder.sendSmsCheckBox.isChecked() ? "1" : "0");
		// The guest is added once when checked and removed from selectedGuests when unchecked.
		if (adapter.activity.checkedFlags[position]) {
			if (!adapter.activity.selectedGuests.contains(adapter.activity.guests.get(position))) {
				adapter.activity.selectedGuests.add(adapter.activity.guests.get(position));
			}
		} else {
			adapter.activity.selectedGuests.remove(adapter.activity.guests.get(position));
		}
	}
}
