/*
 * Holds one photo's path, long id and long added-time as public fields.
 */
package com.prilavia.bean;

public class PhotoItem {
	public String path;
	public long ID;
	public long DATE_ADDED;
	
}
