/*
 * Carries one image entry of a business photo stream: creator details, description, image URL and
 * pixel size. Fields sit behind plain getters and setters with no checks. The class is
 * Serializable without a declared serialVersionUID, so changing the field set changes the default
 * UID Java computes and can stop earlier serialized copies from loading.
 */
package com.prilavia.bean;

import java.io.Serializable;

/**
 * Description: 商家照片图片流ITEM类
 */
public class BizWedImgItem implements Serializable{
	private String add_time				;
	private String creator				;
	private String creator_avatar_url	;
	private String creator_sex			;
	private String creator_uid			;
	private String desc					;
	private String img_url				;
	/**
	 * pic_height and pic_width are the only int fields and start at 0, so a caller dividing one by
	 * the other must handle an unset size. For example, 0 for both gives a NaN ratio in floating
	 * point or an ArithmeticException in integer division.
	 */
	private int pic_height				;
	private String pic_wall_id			;
	private int pic_width				;
	
	public String getAdd_time() {
		return add_time;
	}
	public String getCreator() {
		return creator;
	}
	public String getCreator_avatar_url() {
		return creator_avatar_url;
	}
	public String getCreator_sex() {
		return creator_sex;
	}
	public String getCreator_uid() {
		return creator_uid;
	}
	public String getDesc() {
		return desc;
	}
	public String getImg_url() {
		return img_url;
	}
	public int getPic_height() {
		return pic_height;
	}
	public String getPic_wall_id() {
		return pic_wall_id;
	}
	public int getPic_width() {
		return pic_width;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public void setCreator_avatar_url(String creator_avatar_url) {
		this.creator_avatar_url = creator_avatar_url;
	}
	public void setCreator_sex(String creator_sex) {
		this.creator_sex = creator_sex;
	}
	public void setCreator_uid(String creator_uid) {
		this.creator_uid = creator_uid;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setPic_height(int pic_height) {
		this.pic_height = pic_height;
	}
	public void setPic_wall_id(String pic_wall_id) {
		this.pic_wall_id = pic_wall_id;
	}
	public void setPic_width(int pic_width) {
		this.pic_width = pic_width;
	}

	
}
