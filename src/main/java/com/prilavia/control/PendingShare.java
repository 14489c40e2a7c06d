/*
 * Keeps the eleven share arguments captured at construction together with the ShareActivity that
 * supplied them. When onAuthorized fires, it replays them unchanged through activity.shareToQQ, so
 * a QQ zone share can wait until login completes.
 */
package com.prilavia.control;

import com.prilavia.commons.AuthCallback;

/**
 * Holds a QQ zone share that had to wait for login; once QQLoginListener has stored the token, the
 * same share is sent again.
 */
final class PendingShare implements AuthCallback {

	/**
	 * The activity that receives the replayed share; it is not released until this callback is
	 * dropped.
	 */
	final ShareActivity activity;
	private final String title;
	private final String targetUrl;
	private final String comment;
	private final String summary;
	private final String imageUrl;
	private final String format;
	private final String type;
	private final String playurl;
	private final String site;
	private final String fromurl;
	private final String nswb;

	PendingShare(ShareActivity activity, String title, String targetUrl, String comment,
			String summary, String imageUrl, String format, String type, String playurl,
			String site, String fromurl, String nswb) {
		this.activity = activity;
		this.title = title;
		this.targetUrl = targetUrl;
		this.comment = comment;
		this.summary = summary;
		this.imageUrl = imageUrl;
		this.format = format;
		this.type = type;
		this.playurl = playurl;
		this.site = site;
		this.fromurl = fromurl;
		this.nswb = nswb;
	}

	@Override
	public final void onAuthorized() {
		// The arguments go back in the constructor's order. All eleven are Strings, so reordering
		// either list would still compile but send mismatched fields.
		activity.shareToQQ(title, targetUrl, comment, summary, imageUrl, format, type, playurl,
				site, fromurl, nswb);
	}
}
