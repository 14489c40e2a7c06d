/*
 * Hosts a single OptionDialog whose content depends on the type extra: 1 offers network settings
 * or closing the page, 2 asks the user to accept a partner invitation, and 3 shows the market
 * invitation. The button and cancel listeners receive this activity. The static helpers let those
 * listeners open the settings screen or start BindPartnerThread, and the handler field is a
 * BindHandler bound to this activity.
 */
package com.prilavia.commons;

import com.prilavia.marry.R;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.prilavia.control.OptionDialog;
import com.google.gson.Gson;

public class ShowActivityDialog extends Activity{
	private final int dialogType = 1;
	Gson gson = new Gson();

	static void openWirelessSettings(ShowActivityDialog dialog) {
		Intent intent;
		// Above API level 10 the public settings action is used; older systems need the settings
		// component named directly.
		if (Build.VERSION.SDK_INT > 10) {
			intent = new Intent("android.settings.WIRELESS_SETTINGS");
		} else {
			// 旧版本系统需要直接指定设置页面的组件
			intent = new Intent();
			intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));
			intent.setAction("android.intent.action.VIEW");
		}
		dialog.startActivity(intent);
	}

	static void startRequestThread(ShowActivityDialog dialog, String s) {
		new BindPartnerThread(dialog, s).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This local hides the field of the same name. Any type other than 1, 2 or 3 shows the
		// dialog with no content set.
		int dialogType = getIntent().getIntExtra("type", 0);
		OptionDialog optionDialog = new OptionDialog(this);
		if (dialogType == 1) {
		    optionDialog.setTitleText("提示");
		    optionDialog.setMessageText("此软件需要网络支持，当前没有网络或者网络环境不好，你可以选择进入网络设置或者关闭当前页面");
		    optionDialog.setPositiveButton("网络设置", new BindActionClickListener(this, optionDialog));
		    optionDialog.setNegativeButtonText("关闭页面", new CloseClickListener(this, optionDialog));
		    optionDialog.setOnCancelListener(new CancelFinishListener(this));
		    optionDialog.setButtonStyle(1);
		} else if (dialogType == 2) {
		    optionDialog.setTitleText("邀请另一半");
		    // "Ta" is kept when userInfo is null or the sex is neither "M" nor "F".
		    String yourType = "Ta";
		    if (AppGlobals.userInfo != null) {
		        // The partner is named by the opposite sex: M gives 她 and F gives 他.
		        if ("M".equals(AppGlobals.userInfo.get("user_sex"))) {
		            yourType = "她";
		        } else if ("F".equals(AppGlobals.userInfo.get("user_sex"))) {
		            yourType = "他";
		        }
		    }
			// A missing nick extra is printed as [null].
			optionDialog.setMessageText("["+(String)getIntent().getStringExtra("nick")+"]邀请您成为"+yourType+"的另一半！");
		    // The positive slot holds the refusal and the negative slot holds the acceptance.
		    optionDialog.setPositiveButton("不允许", new SkipBindClickListener(this, optionDialog));
		    optionDialog.setNegativeButtonText("接受", new ConfirmBindClickListener(this, optionDialog));
		    optionDialog.setOnCancelListener(new DialogCancelListener(this));
		    optionDialog.setButtonStyle(2);
		} else if (dialogType == 3) {
            optionDialog.setTitle(R.string.marketInvited);
		    String sexString = "user_sex";
		    if (AppGlobals.userInfo != null && !TextUtils.isEmpty(AppGlobals.userInfo.get(sexString))) {
		        // A stored sex ending in neither F nor M leaves no message set.
		        if (AppGlobals.userInfo.get(sexString).endsWith("F")) {
		            optionDialog.setMessage(R.string.marketInvitedBoy);
		        } else if (AppGlobals.userInfo.get(sexString).endsWith("M")) {
		            optionDialog.setMessage(R.string.marketInvitedGirl);
		        }
		    } else {
		        optionDialog.setMessage(R.string.marketInvited);
		    }
		    optionDialog.setOnDismissListener(new DismissSnoozeListener(this));
		    optionDialog.setOnCancelListener(new BackCancelListener(this));
            optionDialog.setNegativeButtonText(getString(R.string.marketSnooze), new MarketClickListener(this, optionDialog));
            optionDialog.setPositiveButton(getString(R.string.marketNeverShowAgain), new DismissClickListener(this, optionDialog));
            optionDialog.setButtonStyle(2);
		}
		// Avoids showing the dialog over an activity that is already closing.
		if (!isFinishing()) {
			optionDialog.show();
		}
	}
    Handler handler = new BindHandler(this);
}
