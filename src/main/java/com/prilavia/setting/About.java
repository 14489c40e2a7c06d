package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.base.BaseActivity;
import com.prilavia.commons.AppGlobals;
import com.prilavia.push.DeviceVersionHelper;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * About screen: shows the version, offers a version check, and fetches content unless
 * AppGlobals.aboutText is already set.
 */
public class About extends BaseActivity {

    Gson gson = new Gson();
    int attempts = 0;
    private LinearLayout updateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflateContent(R.layout.about);
        setTitle(R.string.about);

        TextView textView = (TextView) findViewById(R.id.aboutText);
        String versionName = DeviceVersionHelper.getVersionName(this);
        String format = this.getString(R.string.about_format);
        // Every "X" in the template is replaced with the version name.
        textView.setText(format.replace("X", versionName));

        Button btnCheckVersion = (Button) findViewById(R.id.checkVersion);
        btnCheckVersion.setOnClickListener(new UpdateClickListener(this));

        // If aboutText is already known, no request is made and message 100 goes straight to the
        // handler. Otherwise the status view is shown and the fetch thread sends {"ver_code",
        // "pkg_name"} as JSON.
        if (AppGlobals.aboutText != null) {
            handler.sendEmptyMessage(100);
        } else {
            refreshStatusView();
            int versionCode = DeviceVersionHelper.getVersionCode(this);
            String packageName = getPackageName();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("ver_code", versionCode + "");
            map.put("pkg_name", packageName);
            String jsonString = gson.toJson(map);

            new ContentFetchThread(this, jsonString).start();
        }
        updateLayout = (LinearLayout) findViewById(R.id.updateRl);
        updateLayout.setClickable(true);
        updateLayout.setOnClickListener(new AboutVersionClickListener(this));
    }

    /**
     * Field initialisers run at construction, so the handler exists before onCreate starts any
     * thread.
     */
    Handler handler = new AboutHandler(this);

}
