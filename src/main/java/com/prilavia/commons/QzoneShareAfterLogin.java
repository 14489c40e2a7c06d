package com.prilavia.commons;

/**
 * Holds a QQ zone share that had to wait for QQ login; once QqLoginListener has stored the token,
 * the share is sent again with the same arguments.
 */
final class QzoneShareAfterLogin implements AuthCallback {

	final ShareHelper shareHelper;
	private final String title;
	private final String url;
	private final String comment;
	private final String summary;
	private final String images;
	private final String format;
	private final String type;
	private final String playurl;
	private final String site;
	private final String targetUrl;
	private final String nswb;

	QzoneShareAfterLogin(ShareHelper shareHelper, String title, String url, String comment,
			String summary, String images, String format, String type, String playurl,
			String site, String targetUrl, String nswb) {
		this.shareHelper = shareHelper;
		this.title = title;
		this.url = url;
		this.comment = comment;
		this.summary = summary;
		this.images = images;
		this.format = format;
		this.type = type;
		this.playurl = playurl;
		this.site = site;
		this.targetUrl = targetUrl;
		this.nswb = nswb;
	}

	@Override
	public void onAuthorized() {
		shareHelper.shareToQqZone(title, url, comment, summary, images, format, type, playurl,
				site, targetUrl, nswb);
	}
}
