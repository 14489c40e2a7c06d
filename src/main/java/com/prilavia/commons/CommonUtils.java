package com.prilavia.commons;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prilavia.account.MarryApi;
import com.prilavia.bean.ApkItem;
import com.prilavia.bean.ClickableText;
import com.prilavia.view.Refreshable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wide helpers: JSON values, times, sizes, hashes, keyboard, broadcasts and intents.
 */
public final class CommonUtils {

	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

	/**
	 * Value of key in the JSON object text json, as text: "" for null or unparsable input or a
	 * missing key, "null" for a JSON null, the JSON text of an array or object.
	 */
	public static String getJsonString(String json, String key) {
		if (json == null) {
			return "";
		}
		try {
			return new JSONObject(json).optString(key);
		} catch (JSONException e) {
			return "";
		}
	}

	/** {"key":"value"} as JSON text. */
	public static String toJsonMap(String key, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		return new Gson().toJson(map);
	}

	/** Request fields every caller starts from: uid and wed_id of the logged-in user. */
	public static HashMap<String, String> getCommonParams(Context context) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", UserUtils.getLastLoginId(context));
		params.put("wed_id", UserUtils.getWeddingId(context));
		return params;
	}

	/** Upper-case hex MD5 of the UTF-8 bytes (the actionType of a request). */
	public static String md5Upper(String text) {
		return md5Lower(text).toUpperCase();
	}

	/** Lower-case hex MD5 of the UTF-8 bytes; passwords go to the server in this form. */
	public static String md5Lower(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** True in a debug build (logging on), which talks to a test server. */
	public static boolean isTestServer() {
		return Logger.enabled;
	}

	/** On a test server, a URL on the production server is moved to the test server. */
	public static String toTestUrl(String url) {
		if (url != null && isTestServer() && url.startsWith(MarryApi.DEFAULT_SERVER_URL)) {
			return MarryApi.serverUrl() + url.substring(MarryApi.DEFAULT_SERVER_URL.length());
		}
		return url;
	}

	/** URL of the given size variant of a picture: a/b.jpg with 700 gives a/b_700.jpg. */
	public static String buildPhotoFileName(String url, int size) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		int dot = url.lastIndexOf('.');
		if (dot <= url.lastIndexOf('/')) {
			return url + "_" + size;
		}
		return url.substring(0, dot) + "_" + size + url.substring(dot);
	}

	/** The large-screen (tablet) layout: wider grids, half-width dialogs, no SMS or dialling. */
	public static boolean isTargetVersion() {
		int size = Resources.getSystem().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static float dpToPx(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context
				.getResources().getDisplayMetrics());
	}

	/** Milliseconds to seconds: a 13-digit time loses its last three digits; others stay. */
	public static String toSeconds(String millis) {
		if (millis != null && millis.length() > 10) {
			return millis.substring(0, millis.length() - 3);
		}
		return millis;
	}

	public static String formatTime(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/** Epoch milliseconds of text read with pattern, 0 when it does not match. */
	public static long parseDateToMillis(String text, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(text).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	public static void logTimeDifference(String tag, Date start, Date end) {
		Logger.info(tag, "耗时" + (end.getTime() - start.getTime()) + "ms");
	}

	public static boolean isValidPhone(String text) {
		return text != null && PHONE.matcher(text).matches();
	}

	public static boolean isValidEmail(String text) {
		return text != null && EMAIL.matcher(text).matches();
	}

	/** First character of a name that is neither a letter nor a digit, or null. */
	public static String findFirstSpecialChar(String name) {
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c)) {
				return String.valueOf(c);
			}
		}
		return null;
	}

	public static void focusAndShowKeyboard(Activity activity, EditText editText) {
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hideKeyboard(Activity activity, EditText editText) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/** Closes every open BaseActivity and BaseFragmentActivity. */
	public static void sendFinishActivityBroadcast(Context context) {
		Intent intent = new Intent(AppGlobals.ACTION_FINISH_ACTIVITY);
		intent.putExtra("isClose", true);
		context.sendBroadcast(intent);
	}

	public static void cancelAllNotifications(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	/** Opens the SMS app with the text addressed to the phones; the user sends it there. */
	public static void sendSmsTo(Activity activity, ArrayList<String> phones, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
				+ TextUtils.join(";", phones)));
		intent.putExtra("sms_body", text);
		activity.startActivity(intent);
	}

	public static void installApk(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Package data of the APK file at path, or null when it is missing or no package. */
	public static ApkItem getApkItem(Context context, String path) {
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
		if (info == null) {
			return null;
		}
		ApkItem item = new ApkItem();
		item.packageName = info.packageName;
		item.appVersion = info.versionName;
		item.versionCode = info.versionCode;
		item.path = path;
		item.appSize = new File(path).length();
		return item;
	}

	/** Snapshot of a view; a view that was never laid out is measured to its wrapped size first. */
	public static Bitmap captureViewCache(View view) {
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(spec, spec);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** New bitmap: base with overlay drawn over it, stretched to base's size. */
	public static Bitmap mergeBitmaps(Bitmap base, Bitmap overlay) {
		Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(base, 0, 0, null);
		canvas.drawBitmap(overlay, null, new Rect(0, 0, base.getWidth(), base.getHeight()), null);
		return result;
	}

	/**
	 * Shows the pieces one after another; a piece with a colour is drawn in it, one with a
	 * listener runs it when tapped. Taps elsewhere still reach the list row.
	 */
	public static void setClickableTexts(Context context, TextView textView,
			ArrayList<ClickableText> texts) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		for (ClickableText text : texts) {
			if (text.getmText() == null) {
				continue;
			}
			int start = builder.length();
			builder.append(text.getmText());
			if (text.getmTextColor() != 0) {
				builder.setSpan(new ForegroundColorSpan(text.getmTextColor()), start,
						builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (text.getmListener() != null) {
				builder.setSpan(new TextClickSpan(text.getmListener()), start,
						builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		textView.setText(builder);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setFocusable(false);
		textView.setClickable(false);
		textView.setLongClickable(false);
	}

	/** Runs a Refreshable when its text is tapped; keeps the text's own colour, no underline. */
	private static final class TextClickSpan extends ClickableSpan {
		private final Refreshable listener;

		TextClickSpan(Refreshable listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View widget) {
			listener.refresh();
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setUnderlineText(false);
		}
	}
}
