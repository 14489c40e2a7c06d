/*
 * When started, calls shareHelper.postWeibo off the calling thread with the stored title and url
 * and two empty strings.
 */
package com.prilavia.commons;

/*
 * 分享到渠道的线程
 */
final class ShareLinkThread extends Thread {

	final ShareHelper shareHelper;
	private final String title;
	private final String url;

	/*
	 * 分享时进行的操作
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// 调用分享方法
		this.shareHelper.postWeibo(title, url, "", "");
	}

	ShareLinkThread(ShareHelper shareHelper, String title, String url) {
		super();
		this.shareHelper = shareHelper;
		this.title = title;
		this.url = url;
	}
}
