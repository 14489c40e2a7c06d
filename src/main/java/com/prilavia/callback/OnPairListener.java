/*
 * Declares a callback whose one method takes two strings, in order first then second.
 */
package com.prilavia.callback;

/**
 * 成对(String,String)回调
 */
public interface OnPairListener {
    void onPair(String first, String second);
}
