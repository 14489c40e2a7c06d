/*
 * Base activity that puts a shared title-bar page (h_page_title) in place in onCreate and lets
 * subclasses fill its bodyContent area, set the title, back and menu buttons, and lay an
 * EmptyStateView over the content for empty, button or network-settings states. onCreate registers
 * a close receiver for AppGlobals.ACTION_FINISH_ACTIVITY, which onDestroy unregisters, and opens
 * ShowActivityDialog with type 1 when no network is found. The title-bar helpers read rootView, so
 * they work only after onCreate has run. The status view is created on first use and dropped by
 * removeStatusView; onPause and onResume report to MobclickAgent.
 */
package com.prilavia.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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

public class BaseActivity extends Activity {
	/**
	 * Read by ActivityBackListener; the back button finishes the activity only while this is true.
	 */
	boolean finishOnBack=true;
	/**
	 * Cleared in onCreate when no connection is found; this class never sets it back to true.
	 */
	public boolean networkConnected=true;
    private EmptyStateView statusView = null;
    private BroadcastReceiver closeReceiver = new ActivityCloseReceiver(this);
    private View rootView;


    /**
     * Creates the status view once and inserts it at index 0 of bodyContent, ahead of any inflated
     * content; later calls reuse it until removeStatusView clears the field.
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
	 * Appends a fresh copy of the layout to bodyContent on each call, so calling twice adds two
	 * copies; bodyContent exists only after onCreate has set the content view.
	 */
	public final void inflateContent(int layoutResID) {
		LinearLayout bodyContent = (LinearLayout) findViewById(R.id.bodyContent);
		View view = View.inflate(this, layoutResID, null);
		bodyContent.addView(view,new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	/**显示标题栏右侧菜单按钮*/
	public final void showMenuButton(int iconResource,OnClickListener onClickListener) {
		// The whole container, not just the icon, becomes the click target.
		View menuContainer = rootView.findViewById(R.id.topMenuContainer);		
		ImageView menuIcon = (ImageView) menuContainer.findViewById(R.id.iv_move);
		menuIcon.setImageResource(iconResource);
		menuContainer.setVisibility(View.VISIBLE);
		menuContainer.setOnClickListener(onClickListener);			
	}

	/**
	 * Replaces the default ActivityBackListener, so finishOnBack no longer governs this button.
	 */
	public final void setBackListener(OnClickListener onClickListener) {
		rootView.findViewById(R.id.backBtnImg).setOnClickListener(onClickListener);
	}
	/**
	 * Creates the status view if needed, then switches it to its button state with the given label
	 * and click handler.
	 */
	public final void showStatus(OnClickListener onClickListener, String buttonLabel) {
		ensureStatusView();
		statusView.showButton(onClickListener, buttonLabel);
		
	}

	public final void setTitleText(String title){
		TextView textView=(TextView) rootView.findViewById(R.id.topTitle);
		textView.setText(title);
	}
	
	/**
	 * Does not call super, so only the custom title TextView changes and the window title is left
	 * as it was.
	 */
	@Override
	public void setTitle(int titleId) {
		((TextView) rootView.findViewById(R.id.topTitle)).setText(titleId);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The receiver stays registered from here until onDestroy, so a finish broadcast can close
		// the page at any point in between.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppGlobals.ACTION_FINISH_ACTIVITY);
		registerReceiver(closeReceiver, intentFilter);
		
		// Setup continues after the dialog is started, so the page is still built offline;
		// subclasses can check networkConnected.
		if(!NetworkUtils.isNetworkConnected(this)){
			networkConnected=false;
			Intent networkIntent=new Intent(this,ShowActivityDialog.class);
			networkIntent.putExtra("type", 1);
			startActivity(networkIntent);
			
		}
		
		// rootView is found inside this layout, and every title-bar helper below depends on it.
		setContentView(R.layout.h_page_title);
		rootView = findViewById(R.id.rl_title);
		rootView.findViewById(R.id.backBtnImg).setOnClickListener(new ActivityBackListener(this));
	}
	/**
	 * Removes earlier children, so menuView is the only menu item; the width change edits the
	 * container's existing LayoutParams in place.
	 */
	public void addMenuView(View menuView) {		
		LinearLayout menuContainer = (LinearLayout) rootView.findViewById(R.id.topMenuContainer);
		ViewGroup.LayoutParams ll = menuContainer.getLayoutParams();
	
		//使按钮紧挨着标题动态调整布局宽度
		ll.width = LayoutParams.WRAP_CONTENT;
		menuContainer.setVisibility(View.VISIBLE);
		menuContainer.removeAllViews();
		menuContainer.addView(menuView,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));			
	}

	/**
	 * INVISIBLE rather than GONE keeps the button's space, so the title does not shift.
	 */
	public final void hideBackButton() {
		((ImageView) rootView.findViewById(R.id.backBtnImg)).setVisibility(View.INVISIBLE);
	}

	/**
	 * Requires an existing status view, made by a show method or refreshStatusView; this method
	 * does not create one.
	 */
	public final void setStatusText(String text) {
		((TextView)statusView.rootView.findViewById(R.id.statusText)).setText(text);
	}

	/**
	 * Discards the current status view and builds a fresh one in its default state.
	 */
	public final void refreshStatusView() {
			removeStatusView();
			
			ensureStatusView();

	}
	
	/**
	 * A null or empty text keeps the view's default empty-state message.
	 */
	public final void showStatusMessage(String text) {
		ensureStatusView();
		statusView.showEmpty();

		if(!TextUtils.isEmpty(text)) {
			statusView.setMessage(text);
		}
	}

	/**
	 * Once the field is null, the next show call builds a new status view.
	 */
	public final void removeStatusView() {
			if(statusView != null) {
				LinearLayout bodyContent = (LinearLayout) findViewById(R.id.bodyContent);
				bodyContent.removeView(statusView.rootView);
				statusView = null;
			}

	}

	/**
	 * Puts the status view into its network-settings state via showNetworkSettings.
	 */
	public final void showStatusLoading() {

		ensureStatusView();

		statusView.showNetworkSettings();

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
		// Paired with MobclickAgent.onResume in onResume for session analytics.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
