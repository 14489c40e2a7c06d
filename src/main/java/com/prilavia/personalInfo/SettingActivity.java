/*
 * Base activity for settings screens that stack item views vertically in item_container.
 * Subclasses pass their rows to setItems after onCreate has run. They then use the index-based
 * helpers to set a row's text or reveal its checkbox or icon; indices are positions in the list
 * given to setItems.
 */
package com.prilavia.personalInfo;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.prilavia.base.BaseActivity;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity {

	private LinearLayout itemContainer;
	private ArrayList<View> items = new ArrayList<View>();
	protected int itemMargin = 0;

	/**
	 * 设置某项的text
	 */
	public final void setItemText(int position, String text) {
		TextView textView = (TextView) items.get(position).findViewById(
				R.id.item_text);
		textView.setText(text);
	}

	/**
	 * Replaces the tracked list and appends every view to the container. Calling it again adds the
	 * new views after the existing ones rather than replacing them.
	 */
	public final void setItems(ArrayList<View> items) {
		this.items = items;
		for (int i = 0; i < items.size(); i++) {
			addItem(items.get(i));
		}
	}

	/**
	 * Adds the view to the container only, not to items, so rows added this way cannot be reached
	 * by index.
	 */
	public void addItem(View item) {
		itemContainer.addView(item, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public final CheckBox showCheckBox(int index) {
		CheckBox checkBox = (CheckBox) items.get(index).findViewById(
				R.id.item_checkbox);
		checkBox.setVisibility(View.VISIBLE);
		// The cast requires the checkbox's parent to be a RelativeLayout. The checkbox is sized to
		// the intrinsic size of the setting_item_more drawable.
		LayoutParams layoutParams = (LayoutParams) checkBox.getLayoutParams();
		layoutParams.width = getResources().getDrawable(
				R.drawable.setting_item_more).getIntrinsicWidth();
		layoutParams.height = getResources().getDrawable(
				R.drawable.setting_item_more).getIntrinsicHeight();
		return checkBox;
	}

	public final ImageView showIcon(int index) {
		ImageView imageView = (ImageView) items.get(index).findViewById(
				R.id.item_icon);
		imageView.setVisibility(View.VISIBLE);
		return imageView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(R.layout.activity_setting);

		itemContainer = (LinearLayout) findViewById(R.id.item_container);
		itemMargin = (int) getResources().getDimension(R.dimen.item_margin);
	}
}
