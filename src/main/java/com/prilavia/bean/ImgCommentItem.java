/*
 * Carries one comment on a photo, behind getters and setters. Most accessors pass values through
 * unchanged, but getContent rewrites some text, and getComment_uid and setComment_uid read and
 * write the field named uid. The class is Serializable without a declared serialVersionUID.
 */
package com.prilavia.bean;

import java.io.Serializable;

public class ImgCommentItem implements Serializable {
	private String comment_id;
	private String uid;
	private String comment_nick;
	private String comment_time;
	private String be_replyed;         //被回复评论ID
	private String comment_uid_avatar;
	private String content;
	
	public String getBe_replyed() {
		return be_replyed;
	}
	public String getComment_id() {
		return comment_id;
	}
	public String getComment_nick() {
		return comment_nick;
	}
	public String getComment_time() {
		return comment_time;
	}
	public String getComment_uid() {
		return uid;
	}
	public String getComment_uid_avatar() {
		return comment_uid_avatar;
	}
	/**
	 * When the stored text contains both "html" and "504", it returns a fixed message instead of
	 * the raw content. For example, an HTML gateway error page saved as a comment becomes that
	 * message, while plain text or null comes back unchanged.
	 */
	public String getContent() {
		//判断服务端504
		if(content != null && content.contains("html") && content.contains("504")){
			return "评论加载失败";
		}else{
			return content;
		}
	}
	public void setBe_replyed(String be_replyed) {
		this.be_replyed = be_replyed;
	}
	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}
	public void setComment_nick(String comment_nick) {
		this.comment_nick = comment_nick;
	}
	public void setComment_time(String comment_time) {
		this.comment_time = comment_time;
	}
	public void setComment_uid(String uid) {
		this.uid = uid;
	}
	public void setComment_uid_avatar(String comment_uid_avatar) {
		this.comment_uid_avatar = comment_uid_avatar;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
}
