/*
 * Groups photos under a name and a count string. The list is created empty in the constructor and
 * can be replaced whole through its setter.
 */
package com.prilavia.bean;

import java.util.ArrayList;

/**
 * Description: 照片列表分组对象
 */
public class ImgGroupItem {
	private ArrayList<ImgItem> mImageList;	//照片列表
	
	private String group_name;
	private String count;
	
	/**
	 * The list is allocated here, so getmImageList returns a non-null list unless setmImageList is
	 * later given null.
	 */
	public ImgGroupItem() {
		mImageList = new ArrayList<ImgItem>();
	}

	public String getCount() {
		return count;
	}

	public String getGroup_name() {
		return group_name;
	}
	
	/**
	 * Returns the stored list itself, so adding to the result changes this group's contents. count
	 * is a separate string and is not updated by such changes.
	 */
	public ArrayList<ImgItem> getmImageList() {
		return mImageList;
	}
	
	public void setCount(String count) {
		this.count = count;
	}
	
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	
	public void setmImageList(ArrayList<ImgItem> mImageList) {
		this.mImageList = mImageList;
	}

}
