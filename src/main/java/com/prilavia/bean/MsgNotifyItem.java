/*
 * Carries one push message record: an id, title, content, extra text, a key type and an add time.
 * The id accessors get_id and set_id read and write the field baidu_mid. key_type starts empty and
 * add_time starts at "0", so both getters return non-null values before any setter runs.
 */
package com.prilavia.bean;

public class MsgNotifyItem {
	private String baidu_mid;
	private String msg_content;
	private String msg_title;
	private String message_ext;
	private String key_type		="";    	//uid  or url
	private String add_time		="0";
	
	public String getAdd_time() {
		return add_time;
	}
	public String getKey_type() {
		return key_type;
	}
	public String getMessage_ext() {
		return message_ext;
	}
	public String getMsg_content() {
		return msg_content;
	}
	public String getMsg_title() {
		return msg_title;
	}
	/**
	 * Returns baidu_mid. This is the only accessor pair whose name does not match the field it
	 * reads.
	 */
	public String get_id() {
		return baidu_mid;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setKey_type(String key_type) {
		this.key_type = key_type;
	}
	public void setMessage_ext(String message_ext) {
		this.message_ext = message_ext;
	}
	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}
	public void setMsg_title(String msg_title) {
		this.msg_title = msg_title;
	}
	public void set_id(String _id) {
		this.baidu_mid = _id;
	}
	
	
}
