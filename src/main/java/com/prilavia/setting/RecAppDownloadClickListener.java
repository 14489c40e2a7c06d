/*
 * Opens the recommended app's download URL in a browsable viewing activity, or shows a toast
 * calling the URL invalid when starting that activity throws.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.prilavia.bean.RecAppItem;

final class RecAppDownloadClickListener implements View.OnClickListener {
	final RecAppAdapter adapter;
	private final RecAppItem item; //推荐应用项
	
	RecAppDownloadClickListener(RecAppAdapter adapter, RecAppItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		// Any exception is caught and turned into the toast, for example when no activity can
		// handle the URI.
		try {
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			Uri mUri = Uri.parse(item.appDownLoadUrl); //直接添加下载链接
			intent.setData(mUri);
			intent.addCategory("android.intent.category.BROWSABLE");
			adapter.activity.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(adapter.activity, item.appDownLoadUrl + "不是有效的下载地址", Toast.LENGTH_SHORT).show();
		}
	}
}
