/*
 * Detail list for one business wedding. onCreate takes the "Selected" BizWedItem and overrides
 * wedId, wedType and title only with non-empty values. It then sets up BizWedAdapter and the call
 * button, and loadDetail starts DetailLoadThread, which replies through DetailMessageHandler. A
 * receiver for ACTION_BIZ_WED stays registered from onCreate until onDestroy. showShare builds a
 * new ShareHelper, and activity results and new intents are forwarded to it once one exists.
 */
package com.prilavia.marry;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.bean.BizWedItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.control.ShareHelper;
import com.google.gson.Gson;

import java.util.HashMap;

public class BizWedDetailActivity extends BaseActivity{
    public static final String TAG = BizWedDetailActivity.class.getSimpleName();

    MarryApi marryApi;

    HashMap<String, String> detailMap = new HashMap<String, String>();

    String wedId = "";

    String wedType = "";

    /**
     * Shown as the title when the passed item has no title.
     */
    private String title = "精选婚礼详情";

    /**
     * Replaced in onCreate by the "Selected" extra, which is null when the extra is missing. In
     * that case the adapter also receives null.
     */
    private BizWedItem wedItem = new BizWedItem();

    Gson gson;

    ListView listView;

    BizWedAdapter adapter;

    Handler handler = new DetailMessageHandler(this);

    public ShareHelper shareHelper;

    private LinearLayout callLayout;

    final void loadDetail() {
        // The status view is refreshed before either branch runs.
        refreshStatusView();

        // An empty wedId sends 100 and closes the screen, so no load is started without an id.
        if (TextUtils.isEmpty(wedId) || TextUtils.isEmpty(wedId)) {
            handler.sendEmptyMessage(100);
            finish();
        } else {
            new DetailLoadThread(this).start();
        }
    }
    
    public final void showShare(String content, String picUrl, String targetUrl){
        // Each call replaces the previous helper, so later results go to the newest dialog.
        shareHelper = new ShareHelper(this);
        shareHelper.setShareFrom("SHARE_FROM_WHERE_BIZ_WED");
        shareHelper.setShareContent(content);
        shareHelper.setSharePicUrl(picUrl);
        shareHelper.setShareTargetUrl(targetUrl);

        shareHelper.showShareDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != shareHelper) {
            shareHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_biz_wed_detail_list);

        marryApi = new MarryApi(this);

        gson = new Gson();

        wedItem = (BizWedItem) getIntent().getSerializableExtra("Selected");
        if (null != wedItem) {
            if (!TextUtils.isEmpty(wedItem.getWed_id())) {
                wedId = wedItem.getWed_id();
            }
            if (!TextUtils.isEmpty(wedItem.getWed_type())) {
                wedType = wedItem.getWed_type();
            }
            if (!TextUtils.isEmpty(wedItem.getTitle())) {
                title = wedItem.getTitle();
            }
        }

        setTitleText(title);

        listView = (ListView) findViewById(R.id.comment_list);
        adapter = new BizWedAdapter(this);
        adapter.setWedItem(wedItem);

        callLayout = (LinearLayout) findViewById(R.id.bizwed_detail_call);
        callLayout.setOnClickListener(new CallServiceClickListener(this));
        View bottomDevider = findViewById(R.id.bottom_devider);

        // On the target version the bottom divider is hidden and the list's margins are zeroed.
        // The cast requires the list's parent to be a RelativeLayout.
        if (CommonUtils.isTargetVersion()) {
            bottomDevider.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) listView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        loadDetail();

        IntentFilter filter = new IntentFilter();
        filter.addAction(AppGlobals.ACTION_BIZ_WED);
        // The field is declared below but set by its initializer at construction, so it is already
        // non-null here.
        registerReceiver(commentCountReceiver, filter);
    }
    
    /**
     * Instance initializers run when the object is built, before onCreate, whatever their position
     * in the source.
     */
    private BroadcastReceiver commentCountReceiver = new CommentCountReceiver(this);
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != commentCountReceiver){
            unregisterReceiver(commentCountReceiver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent before any share is ignored.
        if (null != shareHelper) {
            shareHelper.handleIntent(intent);
        }
    }
}
