package com.prilavia.commons;

/**
 * Conversions of epoch times held as decimal strings.
 */
public final class TimeUtils {

	/** Seconds to milliseconds: a 10-digit time gets "000" appended; others stay. */
	public static String normalizeTimestamp(String time) {
		if (time != null && time.length() == 10) {
			return time + "000";
		}
		return time;
	}
}
