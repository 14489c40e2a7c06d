/*
 * Holds one app's icon URL, name and download URL as public strings.
 */
package com.prilavia.bean;

/**
 * Description: 所有安装包对象
 */
public class RecAppItem {
	public String appIconUrl;
	public String appName;
	public String appDownLoadUrl;
}
