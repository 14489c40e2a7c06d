/*
 * Share screen for two platforms, chosen by the share_platform extra. onCreate reads the text,
 * picture URL and target URL from extras and, for platform 0, builds the Tencent client from
 * stored credentials; it also shows an image sent in through ACTION_SEND. The send button shows a
 * loading dialog. Platform 1 then uploads on UploadThread, authorizing first through
 * ShareRetryCallback when needed, while platform 0 calls shareToQQ, which posts directly or logs
 * in first. Every result reaches ShareActivityHandler, which shows a toast and finishes the
 * activity.
 */
package com.prilavia.control;

import com.prilavia.marry.R;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.prilavia.base.BaseActivity;
import com.prilavia.commons.ImageLoader;
import com.prilavia.commons.Logger;
import com.prilavia.commons.ShareHelper;
import com.prilavia.commons.UserUtils;
import com.tencent.tauth.Tencent;

public class ShareActivity extends BaseActivity {

	private String content = "请输入分享内容……";
	EditText contentEdit;
	private ImageView picView;
	private int platform;
	public ShareHelper shareHelper;
	static final String TAG = ShareActivity.class.getSimpleName();
	/**
	 * Read by UploadThread from its worker thread, along with contentEdit.
	 */
	String picUrl;
	/**
	 * Message codes that ShareActivityHandler maps to the success and failure toasts.
	 */
	int successMsg = 10;
	int failMsg = 20;
	public Handler handler;
	/**
	 * Static, so one client is shared by every instance and outlives this activity.
	 */
	static Tencent tencent;
	private String targetUrl;

	public ShareActivity() {
		handler = new ShareActivityHandler(this);
	}

	/*
	 * 分享到mobile qq 空间
	 */
	public final void shareToQQ(final String title, final String targetUrl,
			final String comment, final String summary, final String imageUrl,
			final String format, final String type, final String playurl,
			final String site, final String fromurl, String nswb) {
		// A usable session needs both a valid token and an open id; otherwise the share is held in
		// PendingShare and login runs first.
		if (tencent.isSessionValid() && tencent.getOpenId() != null) {
			final Bundle params = new Bundle();
			params.putString("title", title);
			params.putString("url", targetUrl);
			params.putString("comment", comment);
			params.putString("summary", summary);
			params.putString("images", imageUrl);
			params.putString("format", format);
			params.putString("type", type);
			params.putString("playurl", playurl);
			params.putString("site", site);
			params.putString("fromurl", fromurl);
			params.putString("nswb", nswb);
			tencent.requestAsync("share/add_share", params,
					"POST", new QQShareListener(ShareActivity.this,
							"share/add_share"), null);

		} else {
			PendingShare pendingShare = new PendingShare(ShareActivity.this,
					title, targetUrl, comment, summary, imageUrl, format, type,
					playurl, site, fromurl, nswb);
			if (null == tencent) {
				tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
						ShareActivity.this);
			}
			// QQLoginListener stores the new credentials, then calls pendingShare as its callback.
			tencent.login(ShareActivity.this,
					"get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,"
							+ "add_topic,list_album,upload_pic,add_album,set_user_face,"
							+ "get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,"
							+ "match_nick_tips_weibo",
					new QQLoginListener(ShareActivity.this, pendingShare));
		}
	}

	public final void startUpload() {
		new UploadThread(this).start();
	}

	public void onClickListener(View view) {
		switch (view.getId()) {
		case R.id.sendBtn:
			// Sending is refused only when the trimmed text is blank and there is no picture URL.
			if (TextUtils.isEmpty(contentEdit.getText().toString().trim())
					&& TextUtils.isEmpty(picUrl)) {
				Toast.makeText(ShareActivity.this, "分享内容不可为空！", Toast.LENGTH_LONG)
						.show();
			} else {
				// ShareActivityHandler dismisses this dialog whatever the outcome.
				LoadingDialog.show(ShareActivity.this);
				if (platform == 1) {
					if (shareHelper.isWeiboSessionReady()) {
						startUpload();
					} else {
						// Without a ready session, authorizeWeibo gets a callback that starts the
						// same upload once authorization succeeds.
						shareHelper
								.authorizeWeibo(new ShareRetryCallback(
										ShareActivity.this));
					}
				} else if (platform == 0) {
					// 分享至qq空间
					shareToQQ("两个人的婚礼,所有人的回忆", targetUrl, null,
							contentEdit.getText().toString(), picUrl, "json",
							null, null, "婚礼相册Android版", "http://www.album-site.example",
							null);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.share_layout);
		setTitle(R.string.title_share);
		shareHelper = new ShareHelper(ShareActivity.this);
		// getExtras() must not be null, so the activity needs extras from whatever starts it.
		content = getIntent().getExtras().getString("share_content");
		platform = getIntent().getExtras().getInt("share_platform");
		picUrl = getIntent().getExtras().getString("share_pic_url");
		targetUrl = getIntent().getExtras().getString("share_target_url");
		if (platform == 0) {
			tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
					ShareActivity.this);
			tencent.setOpenId(UserUtils.getQQOpenid(ShareActivity.this));
			// Passes the remaining lifetime in whole seconds as text: an expiry 3,600,000 ms ahead
			// gives 3600, and a past expiry gives a negative value.
			tencent.setAccessToken(
					UserUtils.getQQToken(ShareActivity.this),
					String.valueOf((UserUtils.getQQExpiresTime(ShareActivity.this) - System
							.currentTimeMillis()) / 1000L));
		}
		contentEdit = (EditText) findViewById(R.id.contentEdit);
		picView = (ImageView) findViewById(R.id.picView);
		if (!TextUtils.isEmpty(picUrl)) {
			ImageLoader.getInstance(ShareActivity.this).display(picUrl,
					picView, 0);
		} else {
			picView.setVisibility(View.GONE);
		}
		contentEdit.setText(content);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		String action = intent.getAction();
		// When launched as a share target, the stream URI is resolved to a file path through the
		// DATA column and decoded into picView; any failure is only logged.
		if (Intent.ACTION_SEND.equals(action)) {
			if (extras.containsKey(Intent.EXTRA_STREAM)) {
				try {
					Uri uri = (Uri) extras.getParcelable(Intent.EXTRA_STREAM);
					Cursor cursor = this.managedQuery(uri, new String[] { MediaStore.MediaColumns.DATA,
									}, null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
					cursor.moveToFirst();
					String path = cursor.getString(column_index);
					Log.i(TAG, "path-->" + path);
					picView.setVisibility(View.VISIBLE);
					picView.setImageBitmap(BitmapFactory.decodeFile(path));
				} catch (Exception e) {
					Logger.info(getClass().getName(), "Exception>>"
							+ e.toString());
				}
			} else {
				extras.containsKey(Intent.EXTRA_TEXT);
			}
		}
	}
}
