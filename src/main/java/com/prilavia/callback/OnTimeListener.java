/*
 * Single-method callback that delivers one long time value to the implementer.
 */
package com.prilavia.callback;

public interface OnTimeListener {
    void onTime(long time);
}
