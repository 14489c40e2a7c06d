/*
 * One-method contract for anything that can be told to refresh.
 */
package com.prilavia.view;

public interface Refreshable {
	/**
	 * 刷新
	 */
	void refresh();
}
