/*
 * Single-method callback that delivers an int status code together with a string result.
 */
package com.prilavia.callback;

public interface OnResultListener {
    void onResult(int statusCode, String result);
}
