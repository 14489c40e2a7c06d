/*
 * Keeps one loading dialog in static fields that all callers share. show dismisses any earlier
 * dialog, wraps the inflated loading layout in a new OptionDialog and shows it. dismiss clears
 * both references. The text setters and disableCancel act on the current dialog, so they only work
 * between show and dismiss.
 */
package com.prilavia.control;

import com.prilavia.marry.R;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.commons.AppConfig;
import com.prilavia.commons.CommonUtils;

public final class LoadingDialog {

	private static OptionDialog dialog;
	private static View view;
	
	public static void disableCancel() {
		dialog.setCancelable(false);
	}
	
	public static void setLoadingText(int id) {
		TextView text = (TextView) view.findViewById(R.id.option_loading_text);
		text.setText(id);
	}
	
	public static void show(Context context){
		dismiss();
		dialog = new OptionDialog(context);
		view = View.inflate(context, R.layout.option_loading, null);
		// Target-version devices get a fixed width of half of screenWidth (1080 gives 540). Others
		// get the default width from OptionDialog.setCustomView.
		if(CommonUtils.isTargetVersion()){
			int w = AppConfig.screenWidth/2;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
			dialog.setCustomViewWithParams(view, params);
		}else{
			dialog.setCustomView(view);
		}
		dialog.show();
	}
	
	public static void setLoadingTextString(String text) {
		TextView textview = (TextView) view.findViewById(R.id.option_loading_text);
		textview.setText(text);
	}
	
	public static void dismiss() {
		// The references are cleared whether or not the dialog is still showing.
		if(dialog != null) {
			if(dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
			view = null;
		}
	}

}
