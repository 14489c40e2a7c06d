/*
 * Click listener that opens the password recovery page in a browser through an ACTION_VIEW intent.
 */
package com.prilavia.enter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * 在浏览器中打开找回密码页面
 */
final class ForgetPasswordClick implements View.OnClickListener {
    final LoginPage activity;

    ForgetPasswordClick(LoginPage activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	try {
	    Intent intent = new Intent("android.intent.action.VIEW");
	    intent.setData(Uri
		    .parse("http://m.loveapp.example/passport/forget"));
	    intent.addCategory("android.intent.category.BROWSABLE");
	    activity.startActivity(intent);
	} catch (Exception e) {
	    Toast.makeText(activity, "你手机未安装任何浏览器！", Toast.LENGTH_SHORT)
		    .show();
	}
    }
}
