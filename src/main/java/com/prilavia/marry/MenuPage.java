/*
 * Wedding management page that shows a list through MenuWedAdapter and keeps it current. onCreate
 * registers a receiver for the join-wedding and focus-wedding broadcasts, which onDestroy
 * unregisters. It then hands the adapter the isHaveWed and show_type extras before attaching it
 * and calling refresh. A result for request 506 with change set to true redraws the list.
 */
package com.prilavia.marry;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prilavia.base.BaseActivity;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.UserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MenuPage extends BaseActivity {

    MenuWedAdapter adapter;
    private ListView listView;
    public String uid, wedId;
    private int showType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 506) {
            // Only a "change" flag set to true redraws; a missing extra counts as false.
            if(data != null && data.getBooleanExtra("change", false)) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Created with the activity, so it exists before onCreate registers it.
     */
    private BroadcastReceiver receiver = new MenuRefreshReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records an analytics event through the Umeng MobclickAgent each time this page is
        // created.
        MobclickAgent.onEvent(this, "MenuPage");
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppGlobals.ACTION_TO_JOIN_WED);
        filter.addAction(AppGlobals.ACTION_FOCUS_WED);
        registerReceiver(receiver, filter);
        inflateContent(R.layout.edit_profile);
        setTitleText("婚礼管理");

        uid = UserUtils.getLastLoginId(this);
        wedId = UserUtils.getWeddingId(this);
        listView = (ListView) findViewById(R.id.list);
        listView.setDivider(null);
        adapter = new MenuWedAdapter(this);
        LinearLayout view = (LinearLayout) findViewById(R.id.update_wedding);
        view.setBackgroundResource(R.drawable.simple_btn_bg_selector);

        // Defaults of 21 for show_type and true for isHaveWed apply when the caller leaves them
        // out.
        showType =  getIntent().getIntExtra("show_type", 21);
        boolean isHaveWed = getIntent().getBooleanExtra("isHaveWed", true);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("isHaveWed", isHaveWed);
        params.put("show_type", showType);
        adapter.setParams(params);
        // The params are set before the adapter is attached and refreshed.
        listView.setAdapter(adapter);
        adapter.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(receiver != null) {
            // Matches the registration in onCreate, so the receiver does not outlive the page.
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
