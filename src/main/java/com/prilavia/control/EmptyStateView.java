/*
 * Wraps a status layout inflated once into rootView, which callers attach themselves. showEmpty,
 * showButton and showNetworkSettings each hide the default area and show the button panel, then
 * set the message or button; setMessage and applyBackground work at any time. Every method finds
 * its views by id on rootView.
 */
package com.prilavia.control;

import com.prilavia.marry.R;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;


/**
 * 错误提示界面助手类
 */
public final class EmptyStateView {
	public View rootView;
	Context context;

	public EmptyStateView(Context context) {
		this.context = context;
		// Inflated without a parent, so it appears only once a caller adds rootView to a
		// container.
		this.rootView = View.inflate(context, R.layout.state_view, null);
	}

	/**
	 * 在空白页上设置按钮
	 */
	private void setButton(View.OnClickListener listener, String text) {
		// Changes the text and listener, and makes the button visible.
		Button button = (Button) rootView.findViewById(R.id.state_btn);
		button.setVisibility(View.VISIBLE);
		button.setText(text);
		button.setOnClickListener(listener);
	}

	/**
	 * 隐藏默认区域，显示按钮区域
	 */
	private void showButtonPanel() {
		((LinearLayout) rootView.findViewById(R.id.state_default))
				.setVisibility(View.GONE);
		((LinearLayout) rootView.findViewById(R.id.state_btn_panel))
				.setVisibility(View.VISIBLE);
	}

	/**
	 * 把空白页的背景设置成与当前activity相同的颜色
	 */
	public final void applyBackground() {
		// 设置颜色风格
		rootView.setBackgroundColor(context.getResources().getColor(
				R.color.window_bg));
	}

	/**
	 * 在空白页上设置按钮
	 */
	public final void showButton(View.OnClickListener listener, String text) {
		// The panel is made visible first, so the button visibility set in setButton takes effect
		// inside a shown container.
		showButtonPanel();
		setButton(listener, text);
	}

	/**
	 * 设置当前的文字信息
	 */
	public final void setMessage(String message) {
		((TextView) rootView.findViewById(R.id.state_message))
				.setText(message);
	}

	/**
	 * 显示没有网络
	 */
	public final void showNetworkSettings() {
		showButtonPanel();
		// Fixed label, with a listener that receives this view.
		setButton(new NetworkSettingsListener(this), "网络设置");
	}

	/**
	 * 显示没有数据
	 */
	public final void showEmpty() {
		((LinearLayout) rootView.findViewById(R.id.state_default))
				.setVisibility(View.GONE);
		((LinearLayout) rootView.findViewById(R.id.state_btn_panel))
				.setVisibility(View.VISIBLE);
		// Uses the same panel swap but hides the button. Later showButton calls
		// make it visible again through setButton.
		TextView message = (TextView) rootView.findViewById(R.id.state_message);
		Button button = (Button) rootView.findViewById(R.id.state_btn);
		message.setVisibility(View.VISIBLE);
		button.setVisibility(View.GONE);
		message.setText("没有数据哦");
	}

}
