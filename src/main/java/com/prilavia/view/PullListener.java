package com.prilavia.view;

/**
 * Two callbacks with no arguments: pull end and refresh.
 */
public interface PullListener {

	void onPullEnd();

    void onRefresh();
}
