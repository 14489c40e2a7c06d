package com.prilavia.marry;

import java.util.Calendar;

/**
 * Bounds for the wedding time picked on the free-experience application.
 */
final class ApplyTimeHelper {

	private ApplyTimeHelper() {
	}

	/**
	 * The earliest selectable time: the current minute, so a wedding cannot be in the past. Seconds
	 * are dropped because the picker works in whole minutes.
	 */
	static long getMinTime() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}
}
