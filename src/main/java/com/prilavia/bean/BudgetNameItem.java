/*
 * Pairs a budget type with its display name as two public strings.
 */
package com.prilavia.bean;

/**
 * Description: 预算列表对象
 */
public class BudgetNameItem {
	public String type;
	public String type_name;
}
