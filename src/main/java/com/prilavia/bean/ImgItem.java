/*
 * Carries one photo entry: creator details, image URL, size, caption text, counters and a list of
 * ImgCommentItem comments. Several strings start at "0" or empty instead of null. The comment list
 * starts empty and is returned and replaced by reference. Two accessors differ from plain
 * pass-through: the admire-count pair maps onto the field hot, and getTxt filters some caption
 * text. The class is Serializable, so every ImgCommentItem in the list is serialized along with
 * it.
 */
package com.prilavia.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description: 图片列表对象
 */
public class ImgItem implements Serializable{
	private String group_name		= "0";
	private String create_time		= "0";
	private String creator_uid;
	private String creator_avatar_url = "";
	private String creator;
	private String img_url	;
	/**
	 * pic_width and pic_height default to 0, so layout code deriving a height from a width must
	 * handle an unset size before dividing.
	 */
	private int pic_width ;
	private int pic_height;
	private String txt		;
	private String comment_count	= "0";
	private String hot				= "0";
	private String pic_wall_id;
	private int is_hot;
	
	//评论信息
	private ArrayList<ImgCommentItem> mImageCommentList = new ArrayList<ImgCommentItem>();
	
	/**
	 * getAdmire_count and setAdmire_count read and write the field hot, which starts at "0". No
	 * field here is named admire_count.
	 */
	public String getAdmire_count() {
		return hot;
	}
	public String getComment_count() {
		return comment_count;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getCreator() {
		return creator;
	}
	public String getCreator_avatar_url() {
		return creator_avatar_url;
	}
	public String getCreator_uid() {
		return creator_uid;
	}
	public String getGroup_name() {
		return group_name;
	}
	public String getImg_url() {
		return img_url;
	}
	public int getIs_hot() {
		return is_hot;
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
	/**
	 * Text containing both "html" and "504" is returned as an empty string rather than shown. Any
	 * other value, including null, is returned as stored.
	 */
	public String getTxt() {
		//判断服务端504
		if(txt != null && txt.contains("html") && txt.contains("504")){
			return "";
		}else{
			return txt;
		}
	}
	/**
	 * Returns the live list, so callers appending comments change this item directly.
	 * comment_count is a separate string that is not updated when the list changes.
	 */
	public ArrayList<ImgCommentItem> getmImageCommentList() {
		return mImageCommentList;
	}
	public void setAdmire_count(String hot) {
		this.hot = hot;
	}
	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public void setCreator_avatar_url(String creator_avatar_url) {
		this.creator_avatar_url = creator_avatar_url;
	}
	public void setCreator_uid(String creator_uid) {
		this.creator_uid = creator_uid;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setIs_hot(int is_hot) {
		this.is_hot = is_hot;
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
	public void setTxt(String txt) {
		this.txt = txt;
	}
	public void setmImageCommentList(ArrayList<ImgCommentItem> mImageCommentList) {
		this.mImageCommentList = mImageCommentList;
	}
	
}
