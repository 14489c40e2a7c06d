package com.prilavia.marry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.prilavia.base.BaseFragmentActivity;
import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.UserUtils;
import com.prilavia.enter.GuidePage;
import com.prilavia.push.DeviceVersionHelper;
import com.prilavia.utils.ActivityTracker;
import com.umeng.analytics.MobclickAgent;

/**
 * Hosts the wedding detail fragment under a title bar obtained from SessionManager.
 */
public class MainActivity extends BaseFragmentActivity {

    private String loginUid;
    public WeddingItem wedding; //婚礼信息bean
    SessionManager titleBar;
    public int showType = -1;
    private String wedId;
    private final String mainFragmentTag = "tag_main";
    public WedDetailFragment mainFragment = null; //页面的主体内容Fragment
    private int backPressCount = 0;
    public boolean isFirstActivity = true;

    final int MSG_SHOW_AD = 2015;
    final int MSG_MEASURE_CONTENT = 2016;

    private Handler handler = new MainHandler(this);

    // Stores the available height once, derived from the screen height minus the given view's height.
    static void measureContentHeight(MainActivity activity) {
        if (AppGlobals.contentHeight == 0) {
            View view = activity.findViewById(2131296589);
            AppGlobals.contentHeight = AppConfig.screenHeight - view.getHeight();
        }
    }

    public final void setTitleBarMode(int mode) {
        titleBar.setMode(mode);
    }

    public final void setSecondaryVisibility(int visible) {
        if(titleBar.secondaryView != null) {
            titleBar.secondaryView.setVisibility(visible);
        }
    }

    /**
     * Show type 21 never refreshes the title bar here.
     */
    public final void refreshTitleBar() {
        if(showType != 21) {
            titleBar.refresh();
        }
    }

    public final void showPushGuide() {
        if(showType == 21 ) {
            DeviceVersionHelper helper = new DeviceVersionHelper(this);
            RelativeLayout mainLay = (RelativeLayout)findViewById(R.id.tabbar);
            helper.showUpdateBadge(mainLay);
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first passed on to the fragment adapter's share dialog, whatever the
        // request code.
        if(mainFragment != null && mainFragment.adapter != null && mainFragment.adapter.shareDialog != null) {
            mainFragment.adapter.shareDialog.handleActivityResult(requestCode, resultCode, data);
        }
        if(data != null && requestCode == 1101){
            boolean isRead = data.getBooleanExtra("isRead", false);
            // Only true is applied: read messages hide the dot, anything else leaves it as it was.
            if(isRead){
                titleBar.setUnread(isRead);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if(titleBar.getBackMode() == 0) {
            titleBar.handleBack(mainFragment);
        } else {
            // With show type 23 the fragment does not get the chance to consume back.
            if (showType != 23) {
                if (mainFragment.hidePostMenu()) {
                    return;
                }
            }
            if(!isFirstActivity){
                super.onBackPressed();
            }else{
                // The first activity closes only on the second press. onResume resets the count,
                // so leaving and returning starts over.
                backPressCount ++;
                if(backPressCount == 2){
                    super.onBackPressed();
                }else{
                    Toast.makeText(this, R.string.back_press_info, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracker is created before super.onCreate.
        new ActivityTracker(this);
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this,"MainActivity");
        // Without a connection nothing below runs, so titleBar stays null; onDestroy checks for
        // that.
        if(!networkConnected) {
            this.finish();
        } else {
        	showType = getIntent().getIntExtra("show_type", 21);
            isFirstActivity = getIntent().getBooleanExtra("isFirstActivity", true);
            wedding = (WeddingItem) getIntent().getSerializableExtra("currentWedInfo");
            boolean isLoggedOut = UserUtils.isLoginOut(this);
            loginUid = UserUtils.getLastLoginId(this);
            wedId = UserUtils.getWeddingId(this);
            
            // The mere presence of this extra skips the login and wedding checks, whatever its
            // value.
            if(!getIntent().hasExtra("no_login_to_read_only")) {
                if(isLoggedOut || TextUtils.isEmpty(loginUid)) {
                	Intent guide = new Intent();
                	guide.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    guide.setClass(this, GuidePage.class);
                    startActivity(guide);
                    this.finish();
                    return;
                }
                if(TextUtils.isEmpty(wedId))
               	{
               		// The intent's wed_id is used only when none is stored.
               		wedId = getIntent().getStringExtra("wed_id");
               	}
                // A signed-in user with no wedding is sent to wedding selection, and this screen
                // closes.
                if(!TextUtils.isEmpty(loginUid) && TextUtils.isEmpty(wedId))
            	{
            		Intent intent0 = new Intent();
            		intent0.setClass(this, SelectWed.class);
            		startActivity(intent0);
            		this.finish();
            		return;
            	}
            }
            inflateContent(R.layout.home_fragment);
            hideRootView();

            SessionManager.init(this);
            titleBar = SessionManager.getInstance();
            titleBar.setMode(8);

            FragmentManager fragmentMgr = getSupportFragmentManager();
            // A recreated activity gets its fragment back from the fragment manager.
            mainFragment = (WedDetailFragment) fragmentMgr.findFragmentByTag(mainFragmentTag);
            if (mainFragment == null) {
                FragmentTransaction fT = fragmentMgr.beginTransaction();
                mainFragment = new WedDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("show_type", showType);
                mainFragment.setArguments(bundle);
                fT.add(R.id.content_fragment, mainFragment, mainFragmentTag);
                // Allows committing after state is saved without throwing; the transaction can
                // then be lost on restore.
                fT.commitAllowingStateLoss();
            }

            if(showType != 21) {
                titleBar.setHomeClickListener(new MainHomeClickListener(this));
            }
            titleBar.setBizWedTabClickListener(new MainBizWedTabClickListener(this));
            titleBar.setMainBizWedClickListener(new MainBizWedClickListener(this));
            titleBar.setMsgNotifyClickListener(new MsgNotifyClickListener(this));
            titleBar.setMoreClickListener(new MainMoreClickListener(this));

            ImageView imgView = (ImageView)findViewById(R.id.centerPlusImg);
            View vtab =  findViewById(R.id.centerTab);
            // Types 21 and 22 show the centre plus button. Every other type shows the centre tab
            // with its unread dot.
            if(showType == 21 || showType == 22 ) {
				imgView.setVisibility(View.VISIBLE);
				vtab.setVisibility(View.GONE);
				imgView.setOnClickListener(new CenterPlusClickListener(this));
				imgView.setOnLongClickListener(new CenterPlusLongClickListener(this));
			}
			else {
	            ImageView pointView = (ImageView) vtab.findViewById(R.id.msg_unread_point);
	            titleBar.setUnreadView(pointView);
	            imgView.setVisibility(View.GONE);
				vtab.setVisibility(View.VISIBLE);
			}
            
            // Both checks run on new threads on every create.
            UnreadMessageCheckThread t0 = new UnreadMessageCheckThread(titleBar);
            t0.start();
            RelativeNoticeThread t1 = new RelativeNoticeThread(titleBar);
            t1.start();
            // The start-up ad follows the height measurement of MSG_MEASURE_CONTENT, until its link
            // is followed (OpenAdLinkListener stores showAd "never").
            if (isFirstActivity && !"never".equals(getSharedPreferences("preference_1", 0)
                    .getString("showAd", ""))) {
                handler.sendEmptyMessageDelayed(MSG_SHOW_AD, 500);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(titleBar != null) {
            titleBar.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts the delayed message 200 ms after each resume.
        handler.sendEmptyMessageDelayed(MSG_MEASURE_CONTENT, 200);
        backPressCount = 0;
    }

}
