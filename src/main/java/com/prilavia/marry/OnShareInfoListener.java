package com.prilavia.marry;

/** 分享相关的回调 */
interface OnShareInfoListener {

	/** 分享请求监听 */
	void onShare(String wedIntr,String wedImg);
}
