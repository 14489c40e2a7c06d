/*
 * Carries one wedding record: couple names and avatars, creator, time, id and name, plus int state
 * flags. The state flags are reached through getters and setters, while whoseWed and isFirst are
 * public fields read and written directly. The class is Serializable without a declared
 * serialVersionUID, so changing its fields changes the default UID Java computes.
 */
package com.prilavia.bean;

import java.io.Serializable;

/**
 * Description: 婚礼ITEM类
 */
public class WeddingItem implements Serializable{
	private String bride;
	private String brideAvatarUrl;
	private String groom;
	private String groomAvatarUrl;
	private String creator 			= "";
	private String wedtime;
	private String wed_id;
	private String wed_name;
	private int state 				= 0;      	//加入状态:1为成功,0为未加入成功
	private int focusState			= 0;	  	//婚礼是否关注
	private int isEqual				= 0;		//是否平等婚礼
	private int premission			= 2;		//加入婚礼权限  0：允许参加  1：拒绝参加  2：不设限制（允许参加）
	
	/**
	 * whoseWed starts at -1 and isFirst at false. These two public fields have no accessors and
	 * are assigned directly by callers.
	 */
	public int whoseWed				= -1;
	public boolean isFirst			= false;	//这一条是不是排在该女/男婚礼第1位
	
	
	public String getBride() {
		return bride;
	}
	public String getBrideAvatarUrl() {
		return brideAvatarUrl;
	}
	public String getCreator() {
		return creator;
	}
	public int getFocusState() {
		return focusState;
	}
	public String getGroom() {
		return groom;
	}
	public String getGroomAvatarUrl() {
		return groomAvatarUrl;
	}
	public int getIsEqual() {
		return isEqual;
	}
	/**
	 * getJoinState and setJoinState read and write the field named state, which starts at 0.
	 */
	public int getJoinState() {
		return state;
	}
	/**
	 * The accessor names keep the field's spelling, premission, so any code matching names by
	 * reflection or JSON must use that spelling too.
	 */
	public int getPremission() {
		return premission;
	}
	public String getWed_id() {
		return wed_id;
	}
	public String getWed_name() {
		return wed_name;
	}
	public String getWedtime() {
		return wedtime;
	}
	public void setBride(String bride) {
		this.bride = bride;
	}
	public void setBrideAvatarUrl(String brideAvatarUrl) {
		this.brideAvatarUrl = brideAvatarUrl;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public void setFocusState(int focusState) {
		this.focusState = focusState;
	}
	public void setGroom(String groom) {
		this.groom = groom;
	}
	public void setGroomAvatarUrl(String groomAvatarUrl) {
		this.groomAvatarUrl = groomAvatarUrl;
	}
	public void setIsEqual(int isEqual) {
		this.isEqual = isEqual;
	}
	public void setJoinState(int state) {
		this.state = state;
	}
	public void setPremission(int premission) {
		this.premission = premission;
	}
	public void setWed_id(String wed_id) {
		this.wed_id = wed_id;
	}
	public void setWed_name(String wed_name) {
		this.wed_name = wed_name;
	}
	public void setWedtime(String wedtime) {
		this.wedtime = wedtime;
	}
	
	
}
