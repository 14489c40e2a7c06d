/*
 * When started, calls shareHelper.shareWeixinWebpage off the calling thread with first argument 0,
 * a fixed description string, and the stored title, url and image url.
 */
package com.prilavia.commons;

/*
 *  分享线程 分享链接
 */
final class WeddingShareThread extends Thread {
	final ShareHelper shareHelper;
	private final String title;
	private final String url;
	private final String imageUrl;

	/*
	 * 此处调用分享方法
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// 调用分享
		this.shareHelper.shareWeixinWebpage(0, "两个人的婚礼,所有人的回忆", title, url, imageUrl);
	}

	WeddingShareThread(ShareHelper shareHelper, String title, String url,
			String imageUrl) {
		super();
		this.shareHelper = shareHelper;
		this.title = title;
		this.url = url;
		this.imageUrl = imageUrl;
	}
}
