/*
 * Carries one budget line as strings plus one int type_id, behind plain getters and setters.
 * Several fields get defaults: cost, budget and state start at "0", app_remind, sign and
 * show_budget at "1", and share_txt at the empty string. So those getters return a value even
 * before any setter runs. title, type, type_name, execute_time and prepare_id start null.
 */
package com.prilavia.bean;

/**
 * Description: 预算列表明细对象
 */
public class BudgetItem {
	private String title;
	private String type;
	private String type_name;
	/**
	 * type_id is an int while type is a String, and the class does not keep the two in step with
	 * each other.
	 */
	private int type_id;
	/**
	 * cost and budget are text, so a caller doing arithmetic with them must parse them. The "0"
	 * defaults let such parsing succeed when neither field has been set.
	 */
	private String cost = "0";
	private String execute_time;
	private String prepare_id;
	private String budget = "0";
	private String state = "0";
	private String app_remind = "1";
	private String sign = "1";
	private String show_budget = "1";
	private String share_txt = "";
	
	public String getApp_remind() {
		return app_remind;
	}
	public String getBudget() {
		return budget;
	}
	public String getCost() {
		return cost;
	}
	public String getExecute_time() {
		return execute_time;
	}
	public String getPrepare_id() {
		return prepare_id;
	}
	public String getShare_txt() {
		return share_txt;
	}
	public String getShow_budget() {
		return show_budget;
	}
	public String getSign() {
		return sign;
	}
	public String getState() {
		return state;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public int getType_id() {
		return type_id;
	}
	public String getType_name() {
		return type_name;
	}
	public void setApp_remind(String app_remind) {
		this.app_remind = app_remind;
	}
	public void setBudget(String budget) {
		this.budget = budget;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public void setExecute_time(String execute_time) {
		this.execute_time = execute_time;
	}
	public void setPrepare_id(String prepare_id) {
		this.prepare_id = prepare_id;
	}
	public void setShare_txt(String share_txt) {
		this.share_txt = share_txt;
	}
	public void setShow_budget(String show_budget) {
		this.show_budget = show_budget;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setType_id(int type_id) {
		this.type_id = type_id;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	
}
