/*
 * Carries one guest record: name, phone, ids, headcount text and avatar URL as strings, with side
 * and join_status as ints. All sit behind plain getters and setters with no validation. The two
 * ints start at 0 and the strings start null until set.
 */
package com.prilavia.bean;

/**
 * Description: 宾客列表对象
 */
public class GuestItem {
	private String name;
	private String wg_id;
	private String wed_id;
	private String phone;
	private int side;
	private int join_status;
	/**
	 * person is held as a String, so a caller summing it across guests must parse it first.
	 */
	private String person;
	private String avatarUrl;
	
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public int getJoin_status() {
		return join_status;
	}
	public String getName() {
		return name;
	}
	public String getPerson() {
		return person;
	}
	public String getPhone() {
		return phone;
	}
	public int getSide() {
		return side;
	}
	public String getWed_id() {
		return wed_id;
	}
	public String getWg_id() {
		return wg_id;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public void setJoin_status(int join_status) {
		this.join_status = join_status;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPerson(String person) {
		this.person = person;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setSide(int side) {
		this.side = side;
	}
	public void setWed_id(String wed_id) {
		this.wed_id = wed_id;
	}
	public void setWg_id(String wg_id) {
		this.wg_id = wg_id;
	}

	
}
