/*
 * Carries one business wedding record. Names, cost, type, city, counts and company are held as
 * strings behind plain getters and setters. The class is Serializable without a declared
 * serialVersionUID, so changing its fields changes the default UID Java computes.
 */
package com.prilavia.bean;

import java.io.Serializable;

/**
 * Description: 商家婚礼ITEM类
 */
public class BizWedItem implements Serializable{
	
	private String pic			;
	private String husband		;
	private String title		;
	private String wife			;
	private String wed_id		;
	/**
	 * like_count, wed_cost and wed_pic_num are text, so a caller doing arithmetic with them must
	 * parse them first and cope with null or non-numeric values.
	 */
	private String like_count	;
	private String company_id	;
	private String wed_cost		;
	private String wed_type		;
	private String wed_city		;
	/**
	 * wed_city and wed_city_code are set independently, and nothing here keeps the name and the
	 * code consistent with each other.
	 */
	private String wed_city_code;
	private String wed_pic_num	;
	private String company_name	;
	/**
	 * checked is the only field with an initializer and the only boolean. Following the boolean
	 * naming convention, its reader is isChecked rather than getChecked, and it starts false.
	 */
	private boolean checked = false;
	
	public String getCompany_id() {
		return company_id;
	}
	public String getCompany_name() {
		return company_name;
	}
	public String getHusband() {
		return husband;
	}
	public String getLike_count() {
		return like_count;
	}
	public String getPic() {
		return pic;
	}
	public String getTitle() {
		return title;
	}
	public String getWed_city() {
		return wed_city;
	}
	public String getWed_city_code() {
		return wed_city_code;
	}
	public String getWed_cost() {
		return wed_cost;
	}
	public String getWed_id() {
		return wed_id;
	}
	public String getWed_pic_num() {
		return wed_pic_num;
	}
	public String getWed_type() {
		return wed_type;
	}
	public String getWife() {
		return wife;
	}
	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public void setHusband(String husband) {
		this.husband = husband;
	}
	public void setLike_count(String like_count) {
		this.like_count = like_count;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setWed_city(String wed_city) {
		this.wed_city = wed_city;
	}
	public void setWed_city_code(String wed_city_code) {
		this.wed_city_code = wed_city_code;
	}
	public void setWed_cost(String wed_cost) {
		this.wed_cost = wed_cost;
	}
	public void setWed_id(String wed_id) {
		this.wed_id = wed_id;
	}
	public void setWed_pic_num(String wed_pic_num) {
		this.wed_pic_num = wed_pic_num;
	}
	public void setWed_type(String wed_type) {
		this.wed_type = wed_type;
	}
	public void setWife(String wife) {
		this.wife = wife;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
}
