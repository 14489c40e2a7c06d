package com.prilavia.bean;

/**
 * Description: 广告对象
 */
public class AdItem {
	/**
	 * Plain public fields with no accessors; callers read and write them directly.
	 */
	public String adIconUrl;	//广告图标
	public String title;		//广告标题
	public String adPageUrl;	//跳转链接
}
