/*
 * Holds a place name, an address string and a GeoPoint location, set and read through plain
 * accessors with no checks. The point starts null until setGp runs.
 */
package com.prilavia.bean;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Description: 百度地图对象
 */
public class addressItem {
	private String name;
	private String address;
	private GeoPoint gp;
	
	
	public String getAddress() {
		return address;
	}
	public GeoPoint getGp() {
		return gp;
	}
	public String getName() {
		return name;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setGp(GeoPoint gp) {
		this.gp = gp;
	}
	public void setName(String name) {
		this.name = name;
	}
}
