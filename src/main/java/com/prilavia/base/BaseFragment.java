/*
 * Base fragment whose views come from the subclass. onViewCreated looks for a fragmentTitleBar
 * and, if one exists, wires its back button to finish the host activity. The title-bar helpers
 * read contentView, so they need that title bar. An EmptyStateView is added on first use to the
 * fragmentBody RelativeLayout, placed below the title bar when there is one, and the status
 * methods return quietly while the fragment has no view.
 */
package com.prilavia.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavia.control.EmptyStateView;
import com.prilavia.marry.R;

public class BaseFragment extends Fragment {
	/**
	 * Title bar found in onViewCreated, or null when the layout has none.
	 */
	private View contentView;
    private EmptyStateView statusView = null;  
    /**
     * Read by FragmentBackListener and cleared by disableFinishOnBack.
     */
    boolean finishOnBack=true;

    private void ensureStatusView() {
		// Does nothing while getView() is null, leaving statusView null for callers to check.
		if(statusView == null&&getView()!=null) {
			statusView = new EmptyStateView(getActivity());
			statusView.applyBackground();

			// Being clickable, the status view takes touches itself, so they do not reach the
			// views beneath it.
			statusView.rootView.setClickable(true);
			
			RelativeLayout bodyContent = (RelativeLayout) getView().findViewById(R.id.fragmentBody);
			RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// With a title bar the status view starts below it, so the title stays visible;
			// without one it fills fragmentBody.
			if (contentView!=null) {
				lp.addRule(RelativeLayout.BELOW,R.id.fragmentTitleBar);	
			}
			bodyContent.addView(statusView.rootView,lp);            			
		}
	}

	public final void disableFinishOnBack(){
		finishOnBack=false;
	}
	
	/**
	 * VISIBLE shows the menu and lets the title end at its left edge; any other value hides it and
	 * gives the title a right margin of h_dip_margins_max instead.
	 */
	public final void setMenuVisible(int visibility){
		RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) contentView.findViewById(R.id.topTitle).getLayoutParams();
		LinearLayout menuContainer = (LinearLayout) contentView.findViewById(R.id.topMenuContainer);
		if (visibility==View.VISIBLE) {
			menuContainer.setVisibility(visibility);
			
			lp.addRule(RelativeLayout.LEFT_OF, R.id.topMenuContainer);
			lp.setMargins(0, 0, 0, 0);			
		}else {
			// 4 is View.INVISIBLE, so the hidden menu keeps its space.
			menuContainer.setVisibility(4);
			// An anchor of 0 removes the LEFT_OF rule.
			lp.addRule(RelativeLayout.LEFT_OF, 0);
			float scale = getResources().getDimension(R.dimen.h_dip_margins_max);
			lp.setMargins(0, 0, (int) scale, 0);
		}
		
	}
	
	/**显示标题栏右侧菜单按钮*/
	public final void showMenuButton(OnClickListener onClickListener) {
		// Always uses the h_title_right_btn icon; the whole container receives clicks.
		View menuContainer = contentView.findViewById(R.id.topMenuContainer);
		ImageView menuIcon = (ImageView) menuContainer.findViewById(R.id.iv_move);
		menuIcon.setImageResource(R.drawable.h_title_right_btn);
		menuContainer.setVisibility(View.VISIBLE);
		menuContainer.setOnClickListener(onClickListener);			
	}
	
	public final void showStatus(OnClickListener onClickListener, String buttonLabel) {
		ensureStatusView();
		// Null here means the fragment had no view, so nothing is shown.
		if (statusView == null) {
			return;
		}
		statusView.showButton(onClickListener, buttonLabel);
		
	}
	
	/**
	 * Same as showStatus, then also sets the message text to title.
	 */
	public final void showStatusWithTitle(OnClickListener onClickListener, String buttonLabel, String title) {
		ensureStatusView();
		if (statusView == null) {
			return;
		}
		statusView.showButton(onClickListener, buttonLabel);
		statusView.setMessage(title);
	}
	
	/**
	 * Removes earlier children, so menuView is the only menu item; the width change edits the
	 * container's existing LayoutParams in place.
	 */
	public final void setMenuView(View menuView) {
		
		LinearLayout menuContainer = (LinearLayout) contentView.findViewById(R.id.topMenuContainer);
		ViewGroup.LayoutParams ll = menuContainer.getLayoutParams();

		ll.width = LayoutParams.WRAP_CONTENT;
		menuContainer.setVisibility(View.VISIBLE);
		menuContainer.removeAllViews();
		menuContainer.addView(menuView,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));			
	}
	
	public final void setTitleText(String title){
		TextView textView=(TextView) contentView.findViewById(R.id.topTitle);
		textView.setText(title);
	}
	
	/**
	 * Swaps in a fresh status view; without a fragment view nothing is removed or created.
	 */
	public final void resetStatusView() {
		removeStatusView();
		
		ensureStatusView();

	}
	
	/**设置返回按钮显示图片*/
	public final void setBackIcon(int resId){
		((ImageView)contentView.findViewById(R.id.backBtnImg)).setImageResource(resId);
	}
	
	/**
	 * Replaces the FragmentBackListener, so finishOnBack no longer governs this button.
	 */
	public final void setBackListener(OnClickListener onClickListener) {
		contentView.findViewById(R.id.backBtnImg).setOnClickListener(onClickListener);
	}
	
	public final void showStatusMessage(String text) {
		ensureStatusView();
		if (statusView == null) {
			return;
		}
		statusView.showEmpty();
		// A null or empty text keeps the default empty-state message.
		if(!TextUtils.isEmpty(text)) {
			statusView.setMessage(text);
		}
	}

	public final void removeStatusView() {
			// Without a view the field stays set, since the parent layout cannot be looked up.
			if(statusView != null&&getView()!=null) {
				RelativeLayout bodyContent = (RelativeLayout) getView().findViewById(R.id.fragmentBody);
				bodyContent.removeView(statusView.rootView);
				statusView = null;
			}

	}

	public final void showStatusLoading() {
		ensureStatusView();
		if (statusView == null) {
			return;
		}
		// Puts the status view into its network-settings state.
		statusView.showNetworkSettings();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Subclass layouts need a fragmentTitleBar for the title helpers; without it contentView
		// stays null and those helpers fail.
		contentView=view.findViewById(R.id.fragmentTitleBar);
		if (contentView!=null) {
			contentView.findViewById(R.id.backBtnImg).setOnClickListener(new FragmentBackListener(this));
		}
		
	}
}
