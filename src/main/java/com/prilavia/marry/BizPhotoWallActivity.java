/*
 * Full-screen pager over a business wedding's photos. When the "biz_photo_wall" extra holds photos
 * they are shown at once. Otherwise BizPhotoWallLoadThread is started, and its results come back
 * through BizPhotoWallHandler, which shares this activity's package-visible fields. share() opens
 * a fresh ShareHelper and sets sharePending, so onResume refreshes the pager once after the user
 * returns. Share results are forwarded through onActivityResult and onNewIntent.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseFragmentActivity;
import com.prilavia.bean.BizWedImgItem;
import com.prilavia.control.ShareHelper;
import com.google.gson.Gson;

import java.util.ArrayList;

public class BizPhotoWallActivity extends BaseFragmentActivity{
    static final String TAG = BizPhotoWallActivity.class.getSimpleName();
    
    private ViewPager viewPager;
    private BizWedImgPagerAdapter pagerAdapter;
    
    /**
     * While this overlay is visible, Back hides it instead of leaving the screen.
     */
    View overlayView;
    
    /**
     * The page to open first, taken from the "position" extra, with 0 as the default.
     */
    private int position;
    
    /**
     * Read from the "is_favorite" extra, with 0 as the default, and exposed through getIsFavorite.
     */
    private int isFavorite;
    
    String bizWedId;
    
    String bizWedType;
    
    Gson gson;
    
    MarryApi marryApi;
    
    ArrayList<BizWedImgItem> photoList;
    
    ShareHelper shareHelper = null;
    
    /**
     * Set by share() and cleared in onResume only once an adapter exists to refresh.
     */
    boolean sharePending = false;
    
    Handler handler = new BizPhotoWallHandler(this);

    static void share(BizPhotoWallActivity activity, String content, String picUrl) {
        // Each call replaces any earlier helper, so results go to the newest dialog.
        activity.shareHelper = new ShareHelper(activity);
        activity.shareHelper.setShareContent(content);
        activity.shareHelper.setSharePicUrl(picUrl);
        activity.shareHelper.showShareDialog();
        activity.sharePending = true;
    }
    
    final void showPhotoWall() {
        // With a non-empty list the adapter is built and the pager jumps to position. A null or
        // empty list shows a toast and closes the screen.
        if (null != photoList && photoList.size() > 0) {
            pagerAdapter = new BizWedImgPagerAdapter(getSupportFragmentManager(), photoList, bizWedId, bizWedType);
            pagerAdapter.setListener(new BizPhotoWallListener(this));
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(position);
        } else {
            Toast.makeText(this, getResources().getString(R.string.toast_load_failed), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    public final int getIsFavorite() {
        return isFavorite;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null != shareHelper) {
            shareHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (null != overlayView && (overlayView.getVisibility() == View.VISIBLE)) {
            overlayView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_biz_photo_wall);

        hideRootView();
        viewPager = (ViewPager) findViewById(R.id.photo_view_pager);

        overlayView = findViewById(R.id.overlay_view);
        overlayView.findViewById(R.id.btn_close).setOnClickListener(new BizPhotoWallHideListener(this));

        gson = new Gson();
        marryApi = new MarryApi(this);
        isFavorite = getIntent().getIntExtra("is_favorite", 0);
        position = getIntent().getIntExtra("position", 0);

        bizWedId = getIntent().getStringExtra("biz_wed_id");
        bizWedType = getIntent().getStringExtra("biz_wed_type");

        photoList = (ArrayList<BizWedImgItem>) getIntent().getSerializableExtra("biz_photo_wall");

        // With no photos passed in, the status view is reset before choosing between closing
        // (message 20) and loading from the server.
        if (null == photoList || photoList.size() <= 0) {
            resetStatusView();
            if (TextUtils.isEmpty(bizWedId) || TextUtils.isEmpty(bizWedId)) {
                handler.sendEmptyMessage(20);
                finish();
            } else {
                new BizPhotoWallLoadThread(this).start();
            }
        } else {
            showPhotoWall();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareHelper.handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Both checks must pass. If sharing happened before the adapter existed, the flag stays
        // set until a later resume finds an adapter.
        if (null != pagerAdapter && sharePending) {
            pagerAdapter.notifyDataSetChanged();
            sharePending = false;
        }
    }
}
