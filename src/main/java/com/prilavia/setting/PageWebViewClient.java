/*
 * Handles WebViewActivity's page events. It logs resource loads and page starts, and loads each
 * navigated URL in the activity's own web view after percent-decoding it. When a page finishes, it
 * stops a pending load timeout and removes the status view. The superclass always receives the
 * decoded URL.
 */
package com.prilavia.setting;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilavia.commons.Logger;

final class PageWebViewClient extends WebViewClient {

	final WebViewActivity activity;

	PageWebViewClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		Logger.info(WebViewActivity.TAG, "onLoadResource>>" + url);
		super.onLoadResource(view, Uri.decode(url));
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, Uri.decode(url));
		if (activity.timer != null) {
			activity.timer.cancel();
			WebViewActivity.clearTimer(activity);
			activity.removeStatusView();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.info(WebViewActivity.TAG, "onPageStarted>>" + url);
		super.onPageStarted(view, Uri.decode(url), favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here keeps navigation inside this web view; the log line shows the raw,
		// undecoded URL.
		activity.webView.loadUrl(Uri.decode(url));
		Logger.info(WebViewActivity.TAG, "shouldOverrideUrlLoading>>" + url);
		return super.shouldOverrideUrlLoading(view, Uri.decode(url));
	}
}
