/*
 * Shows the page given by the show_url extra, with a title chosen from fixed addresses or from the
 * title extra. onCreate configures the WebView with PageWebViewClient and starts LoadTimeoutTimer.
 * clearTimer drops the timer reference from a static context. Back presses step through page
 * history before leaving.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.prilavia.base.BaseActivity;
import com.prilavia.bean.BizWedItem;

public class WebViewActivity extends BaseActivity {

	WebView webView;
	CountDownTimer timer;
	private String url = "";
	private String title;
	private Button actionButton;
	static final String TAG = WebViewActivity.class.getSimpleName();

	static void clearTimer(WebViewActivity activity) {
		activity.timer = null;
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("show_url");
		// Without a url the method returns before the layout is inflated, so webView stays null,
		// which the null check in onBackPressed allows for.
		if (TextUtils.isEmpty(url)) {
			showStatusMessage("没有可显示的页面~~");
			return;
		}

		refreshStatusView();
		inflateContent(R.layout.activity_web_view);
		if (url.equals("http://m.wedding-site.example/about/index")) {
			setTitleText("关于我们");
		} else if (url.equals("http://m.wedding-site.example/about/question")) {
			setTitleText("常见问题");
		} else if (url.equals("http://m.wedding-site.example/about/user")) {
			setTitleText("用户服务条款");
		} else {
			// title is read only for addresses outside the three fixed ones, so for those it stays
			// null and the action button is never shown.
			title = getIntent().getStringExtra("title");
			if (!TextUtils.isEmpty(title)) {
				setTitleText(title);
			} else {
				setTitleText("婚礼相册3g页面");
			}
		}

		webView = (WebView) findViewById(R.id.web_view);
		webView.setWebViewClient(new PageWebViewClient(this));

		WebSettings settings = webView.getSettings();
		settings.setAllowFileAccess(false);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setAppCacheEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setSavePassword(true);

		// Uri.decode turns percent escapes back into characters, so %2F becomes /.
		webView.loadUrl(Uri.decode(url));

		actionButton = (Button) findViewById(R.id.action_btn);
		BizWedItem bizWedItem = (BizWedItem) getIntent().getSerializableExtra("BizWedItem");
		// The button appears only when the title extra equals the free_apply string. The
		// BizWedItem extra, possibly null, goes to its listener.
		if (title != null
				&& title.equals(getResources().getString(R.string.free_apply))) {
			actionButton.setVisibility(View.VISIBLE);
			actionButton
					.setOnClickListener(new FreeApplyClickListener(this, bizWedItem));
		}

		// Started after loadUrl, so its countdown runs while the page loads.
		timer = new LoadTimeoutTimer(this);
		timer.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
