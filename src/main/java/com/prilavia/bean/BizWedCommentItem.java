/*
 * Carries one comment on a business entry as nine private strings behind matching getters and
 * setters. None has an initializer, so each reads null until its setter runs. Values such as
 * floor_id and send_ts stay as text, and no accessor parses or checks them. The class is
 * Serializable but declares no serialVersionUID, so Java derives one from the class shape, and
 * adding or removing a field can stop earlier serialized copies from loading.
 */
package com.prilavia.bean;

import java.io.Serializable;

/**
 * Description: 商家对象评论类
 */
public class BizWedCommentItem implements Serializable{
		
	private String from					;
	/**
	 * The refer_uid and refer_name pair is stored separately from the commenter's own nick and
	 * avatar, and nothing in this class links the two.
	 */
	private String refer_uid			;
	private String comment_nick			;
	private String floor_id				;
	private String refer_name			;
	private String comment_uid_avatar	;
	private String message				;
	private String send_ts				;
	private String comment_id			;
	
	public String getComment_id() {
		return comment_id;
	}
	public String getComment_nick() {
		return comment_nick;
	}
	public String getComment_uid_avatar() {
		return comment_uid_avatar;
	}
	public String getFloor_id() {
		return floor_id;
	}
	public String getFrom() {
		return from;
	}
	public String getMessage() {
		return message;
	}
	public String getRefer_name() {
		return refer_name;
	}
	public String getRefer_uid() {
		return refer_uid;
	}
	public String getSend_ts() {
		return send_ts;
	}
	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}
	public void setComment_nick(String comment_nick) {
		this.comment_nick = comment_nick;
	}
	public void setComment_uid_avatar(String comment_uid_avatar) {
		this.comment_uid_avatar = comment_uid_avatar;
	}
	public void setFloor_id(String floor_id) {
		this.floor_id = floor_id;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setRefer_name(String refer_name) {
		this.refer_name = refer_name;
	}
	public void setRefer_uid(String refer_uid) {
		this.refer_uid = refer_uid;
	}
	public void setSend_ts(String send_ts) {
		this.send_ts = send_ts;
	}

	

	
}
