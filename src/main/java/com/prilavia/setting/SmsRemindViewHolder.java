/*
 * Holds the name, phone and send-SMS check box of one guest row so SmsRemindAdapter can reuse them
 * from the row's tag.
 */
package com.prilavia.setting;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 视图持有者
 */
public final class SmsRemindViewHolder {
	final SmsRemindList list; //所属Activity组件
	public SmsRemindViewHolder(SmsRemindList smsRemindList) {
		list = smsRemindList;
	}
	//姓名
	public TextView name;
	//电话
	public TextView phone;
	//发送短信选框
	public CheckBox sendSmsCheckBox;
}
