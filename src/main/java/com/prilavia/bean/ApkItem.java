/*
 * Holds one installable package's icon, name, version, path and size, with isInstalled false,
 * appDesc empty and appSize zero until assigned.
 */
package com.prilavia.bean;

import android.graphics.drawable.Drawable;

/**
 * Description: 安装包对象
 */
public class ApkItem {
	public Drawable image;
	public String appName;
	public String appVersion;
	public String packageName;
	public String ID;
	public String path;
	public int versionCode;
	public boolean isInstalled = false;
	public String appDesc = "";
	public long appSize = 0;
}
