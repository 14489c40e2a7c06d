/*
 * FragmentActivity counterpart of BaseActivity. onCreate registers a FragmentActivityCloseReceiver
 * for finish broadcasts, shows ShowActivityDialog when offline, puts the h_page_title layout in
 * place and binds the back button to FragmentActivityBackListener. Subclasses add content to
 * bodyContent through inflateContent and drive an EmptyStateView that is created on first use.
 * onDestroy unregisters the receiver, and MobclickAgent is told of each pause and resume.
 */
package com.prilavia.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.prilavia.account.NetworkUtils;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.ShowActivityDialog;
import com.prilavia.control.EmptyStateView;
import com.prilavia.marry.R;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {
	/**
	 * Checked by FragmentActivityBackListener before it finishes the activity.
	 */
	boolean finishOnBack=true;
	/**
	 * False once onCreate has found no network connection.
	 */
	public boolean networkConnected=true;
    private EmptyStateView statusView = null;  
    private View rootView;
    private BroadcastReceiver closeReceiver = new FragmentActivityCloseReceiver(this);

    /**
     * Inserts at index 0 of bodyContent, ahead of inflated content; later calls reuse the same
     * view until removeStatusView clears it.
     */
    private void ensureStatusView() {		
		if(statusView == null) {
			statusView = new EmptyStateView(this);			
			LinearLayout bodyContent = (LinearLayout) findViewById(R.id.bodyContent);
			bodyContent.addView(statusView.rootView, 0, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));            			
		}
	}

	public final void hideRootView(){
		rootView.setVisibility(View.GONE);
	}

	/**
	 * Adds a new copy of the layout on each call; it needs onCreate to have run first.
	 */
	public final void inflateContent(int layoutResID) {
		LinearLayout bodyContent = (LinearLayout) findViewById(R.id.bodyContent);
		View view = View.inflate(this, layoutResID, null);
		bodyContent.addView(view,new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}
	
	/**显示标题栏右侧菜单按钮*/
	public final void showMenuButton(OnClickListener onClickListener) {
		// Always uses the h_title_right_menu icon, whereas BaseActivity takes the icon as an
		// argument.
		View menuContainer = rootView.findViewById(R.id.topMenuContainer);
		ImageView menuIcon = (ImageView) menuContainer.findViewById(R.id.iv_move);
		menuIcon.setImageResource(R.drawable.h_title_right_menu);
		menuContainer.setVisibility(View.VISIBLE);
		menuContainer.setOnClickListener(onClickListener);			
	}
	

	public final void setTitleText(String title){
		TextView textView=(TextView) rootView.findViewById(R.id.topTitle);
		textView.setText(title);
	}
	
	/**
	 * Discards the status view and builds a fresh one in its default state.
	 */
	public final void resetStatusView() {
		removeStatusView();
		ensureStatusView();		
	}
	
	/**
	 * A null or empty text leaves the default message in place.
	 */
	public final void showStatusMessage(String text) {
		ensureStatusView();
		statusView.showEmpty();
		if(!TextUtils.isEmpty(text)) {
			statusView.setMessage(text);
		}
	}

	/**
	 * Clearing the field makes the next show call build a new view.
	 */
	public final void removeStatusView() {
			if(statusView != null) {
				LinearLayout bodyContent = (LinearLayout) findViewById(R.id.bodyContent);
				bodyContent.removeView(statusView.rootView);
				statusView = null;
			}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The receiver stays registered from here until onDestroy.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppGlobals.ACTION_FINISH_ACTIVITY);
		registerReceiver(closeReceiver, intentFilter);
		
		// Setup continues after the dialog is started, so the page is still built offline.
		if(!NetworkUtils.isNetworkConnected(this)){
			networkConnected=false;
			Intent networkIntent=new Intent(this,ShowActivityDialog.class);
			networkIntent.putExtra("type", 1);
			startActivity(networkIntent);
			
		}
		
		setContentView(R.layout.h_page_title);
		// Every title-bar helper reads rootView, so they work only after this line has run.
		rootView = findViewById(R.id.rl_title);

		rootView.findViewById(R.id.backBtnImg).setOnClickListener(new FragmentActivityBackListener(this));
	}

	/**
	 * Does not call super; only the custom title TextView changes.
	 */
	@Override
	public void setTitle(int titleId) {
		((TextView) rootView.findViewById(R.id.topTitle)).setText(titleId);
	}
	

	/**
	 * Removes earlier children, so menuView is the only menu item; the width change edits the
	 * container's LayoutParams in place.
	 */
	public void addMenuView(View menuView) {
		
		LinearLayout menuContainer = (LinearLayout) rootView.findViewById(R.id.topMenuContainer);
		ViewGroup.LayoutParams ll = menuContainer.getLayoutParams();

		ll.width = LayoutParams.WRAP_CONTENT;
		menuContainer.setVisibility(View.VISIBLE);
		menuContainer.removeAllViews();
		menuContainer.addView(menuView,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));			
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate.
		if(closeReceiver != null){
			unregisterReceiver(closeReceiver);
		}
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		// Paired with onResume for MobclickAgent session tracking.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}


}
