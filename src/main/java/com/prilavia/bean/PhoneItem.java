/*
 * Holds a contact's name and phone number as plain text, read and written only through its getters
 * and setters.
 */
package com.prilavia.bean;

/**
 * Description: 联系人电话对象
 */
public class PhoneItem {
	private String name;
	private String phoneNum;

	public String getName() {
		return name;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
}
