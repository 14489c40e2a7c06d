/*
 * A call within 500 ms of the last accepted call counts as rapid; the timestamp is static and
 * shared by all callers.
 */
package com.prilavia.commons;

/**
 * 防止快速点击 响应两次之间的时间间隔为500ms
 * 
 */
public final class ClickThrottle {
	/** 上次响应时间 */
	private static long lastClickTime;

	/**
	 * 防止快速点击，如果该方法返回true，直接退出
	 * 
	 * @return 是否为快速点击
	 */
	public static boolean isRapidClick() {
		long currentTime = System.currentTimeMillis();
		long interval = currentTime - lastClickTime;
		// Rejected calls keep the old time: at 1000, 1400 and 1600 ms, the first and third pass.
		if (0 < interval && interval < 500) {
			return true;
		}
		lastClickTime = currentTime;
		return false;
	}
}
