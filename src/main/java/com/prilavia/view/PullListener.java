package com.prilavia.view;

/**
 * Two callbacks with no arguments: pull end and status view setup.
 */
public interface PullListener {

	void onPullEnd();

    void ensureStatusView();
}
