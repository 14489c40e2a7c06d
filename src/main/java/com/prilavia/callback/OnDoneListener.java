/*
 * Single-method callback with no arguments, so a call carries only the fact that it happened.
 */
package com.prilavia.callback;

public interface OnDoneListener {
    void onDone();
}
