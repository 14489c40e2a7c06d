/*
 * Single-method callback that hands one int count to the implementer.
 */
package com.prilavia.callback;

public interface OnCountListener {
    void onCount(int count);
}
