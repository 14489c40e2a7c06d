/*
 * Carries one milestone entry as nine strings behind plain getters and setters. Every field is
 * initialized to the empty string, so each getter returns a non-null value unless a setter is
 * handed null. Callers can therefore test for an unset field with isEmpty. The class does no
 * validation or formatting of the time or ids.
 */
package com.prilavia.bean;

public class LoveMilepostItem {
	
	/**
	 * time is kept as text with no parsing, so ordering entries by it depends on the string format
	 * the caller supplies.
	 */
	private String		time		=	"";          //时间
	private String		from_uid	=	"";          //别人发来的
	private String		to_uid		=	"";          //我发给别人的
	private String		stage		=	"";			 //阶段名称
	private String		uid		=	"";				 //相识日非空
	private String		wed_id	=	"";				 //结婚日非空
	private String		pic		=	"";				 //图片地址
	private String		title		=	"";			 //列表标题
	private String		desc		=	"";			 //备注
	
	public String getDesc() {
		return desc;
	}
	public String getFrom_uid() {
		return from_uid;
	}
	public String getPic() {
		return pic;
	}
	public String getStage() {
		return stage;
	}
	public String getTime() {
		return time;
	}
	public String getTitle() {
		return title;
	}
	public String getTo_uid() {
		return to_uid;
	}
	public String getUid() {
		return uid;
	}
	public String getWed_id() {
		return wed_id;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setFrom_uid(String from_uid) {
		this.from_uid = from_uid;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setStage(String stage) {
		this.stage = stage;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTo_uid(String to_uid) {
		this.to_uid = to_uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setWed_id(String wed_id) {
		this.wed_id = wed_id;
	}
	
	
}
