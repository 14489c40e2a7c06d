package com.prilavia.bean;

/**
 * Description: 宾客电话对象, with the flag that says whether the guest gets the SMS reminder
 */
public class GuestPhoneItem extends PhoneItem {
	/**
	 * "1" sends the SMS reminder; anything else does not.
	 */
	private String send_sms_notify = "0";

	public String getSend_sms_notify() {
		return send_sms_notify;
	}
	public void setSend_sms_notify(String send_sms_notify) {
		this.send_sms_notify = send_sms_notify;
	}
}
