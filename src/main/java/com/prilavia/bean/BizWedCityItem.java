/*
 * Pairs a city code with its display name as two public strings.
 */
package com.prilavia.bean;

/**
 * Description: 结婚城市列表对象
 */
public class BizWedCityItem {
	public String city_code;
	public String city_name;
}
