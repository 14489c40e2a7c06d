package com.prilavia.commons;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.prilavia.control.OptionDialog;

/*
 * 跳转到应用商店
 */
final class MarketClickListener implements View.OnClickListener {

	final ShowActivityDialog dialog;
	private final OptionDialog popup;

	@Override
	public void onClick(View v) {
		try {
			Uri uri = Uri.parse("market://details?id=" + dialog.getPackageName());
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
			// NEW_TASK lets the store page open in its own task.
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			dialog.startActivity(marketIntent);
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(dialog, "无法连接应用市场！", Toast.LENGTH_SHORT).show();
		}
		this.popup.dismiss();
		dialog.finish();
	}

	MarketClickListener(ShowActivityDialog dialog, OptionDialog optionDialog) {
		super();
		this.dialog = dialog;
		this.popup = optionDialog;
	}
}
