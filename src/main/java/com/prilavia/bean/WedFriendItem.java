package com.prilavia.bean;

/**
 * Description: 婚友对象 (亲友、粉丝、申请加入的人)
 */
public class WedFriendItem {
	/**
	 * Record id (membership, follow or application) sent back for delete and reply requests.
	 */
	private String id;
	private String uid;
	private String name;
	/**
	 * "M" or "F"; may be empty.
	 */
	private String gender;
	private String avatar_url;

	public String getId() {
		return id;
	}
	public String getUid() {
		return uid;
	}
	public String getName() {
		return name;
	}
	public String getGender() {
		return gender;
	}
	public String getAvatar_url() {
		return avatar_url;
	}
}
