package com.prilavia.commons;

/**
 * 认证成功回调接口
 */
public interface AuthCallback {
	/**
	 * 认证成功回调
	 */
	public void onAuthorized();
}
