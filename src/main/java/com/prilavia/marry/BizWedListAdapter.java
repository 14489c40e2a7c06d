/*
 * Backs a list of BizWedItem rows for an Activity, reusing row views through BizWedViewHolder.
 * Each row loads its picture through ImageLoader and shows city, company, title, picture count and
 * cost, hiding the count and cost views when they are empty. A tap plays a short shrink animation,
 * and when it ends OpenDetailAnimationListener opens the detail screen. items and selectedItems
 * are shared with BizWedListAdapterHandler, which removes the selected items on its success
 * message.
 */
package com.prilavia.marry;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavia.account.MarryApi;
import com.prilavia.bean.BizWedItem;
import com.prilavia.commons.ImageLoader;
import com.google.gson.Gson;

import java.util.ArrayList;

public class BizWedListAdapter extends BaseAdapter {
	private final static String TAG = BizWedListAdapter.class.getSimpleName();
	Activity activity;
	private ImageLoader imageLoader;
	ArrayList<BizWedItem> items;
	ArrayList<BizWedItem> selectedItems;
	/**
	 * OpenDetailAnimationListener uses this to choose its analytics event: 100 logs one event and
	 * any other value logs another.
	 */
	int showType = 200;
	/**
	 * The default Handler constructor binds to the constructing thread's Looper, so the adapter
	 * must be created on a thread that has one.
	 */
	public Handler handler = new BizWedListAdapterHandler(this);
	private MarryApi helper;
	private Gson gson;

	public BizWedListAdapter(Activity a, int type) {
		this.items = new ArrayList<BizWedItem>();
		this.selectedItems = new ArrayList<BizWedItem>();
		this.activity = a;
		this.showType = type;
		gson = new Gson();
		helper = new MarryApi(this.activity);
		imageLoader = ImageLoader.getInstance(this.activity);
	}

	public final void clearChecked() {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setChecked(false);
		}
		notifyDataSetChanged();
	}

	/**
	 * Copies into the existing list instead of keeping the caller's list, and drops any selection;
	 * it does not call notifyDataSetChanged, so callers must.
	 */
	public final void setItems(ArrayList<BizWedItem> items) {
		this.items.clear();
		this.items.addAll(items);
		selectedItems.clear();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int index) {
		return items.get(index);
	}

	public long getItemId(int index) {
		return index;
	}

	public View getView(int index, View convertView, ViewGroup parent) {
		final BizWedItem totalItem;
		BizWedViewHolder holder;
		View view = convertView;
		// Views are inflated and looked up only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if (view == null) {
			view = View.inflate(activity, R.layout.biz_wed_item, null);
			holder = new BizWedViewHolder(this);
			holder.layout = (RelativeLayout) view.findViewById(R.id.itemRoot);
			holder.picture = (ImageView) view
					.findViewById(R.id.imageWall_Image);
			holder.cityView = (TextView) view
					.findViewById(R.id.biz_wed_city);
			holder.companyView = (TextView) view
					.findViewById(R.id.biz_wed_company);
			holder.titleView = (TextView) view
					.findViewById(R.id.biz_wed_title);
			holder.costView = (TextView) view
					.findViewById(R.id.biz_wed_cost);
			holder.costLabelView = (TextView) view
					.findViewById(R.id.biz_wed_cost_label);
			holder.picNumView = (TextView) view
					.findViewById(R.id.biz_wed_pic_num);
			view.setTag(holder);
		}
		else {
			holder = (BizWedViewHolder) view.getTag();
		}
		totalItem = items.get(index);
		// 加载图片部分
		if (!TextUtils.isEmpty(totalItem.getPic())) {
			holder.picture.setTag(R.string.aty_type, activity.getString(R.string.aty_type));
			imageLoader.display(totalItem.getPic(), holder.picture,
					R.drawable.record_default);
		}
		holder.cityView.setText(totalItem.getWed_city());
		holder.companyView.setText(totalItem.getCompany_name());
		if (!TextUtils.isEmpty(totalItem.getWed_pic_num())) {
			// For example, a count of 12 shows as （12图）.
			holder.picNumView.setText("（" + totalItem.getWed_pic_num() + "图）");
			holder.picNumView.setVisibility(View.VISIBLE);
		} else {
			holder.picNumView.setVisibility(View.GONE);
		}
		// getTitle must be non-null, since trim is called on it.
		holder.titleView.setText(totalItem.getTitle().trim());
		if (!TextUtils.isEmpty(totalItem.getWed_cost())) {
			holder.costView.setVisibility(View.VISIBLE);
			holder.costLabelView.setVisibility(View.VISIBLE);
			// For example, a cost of 3000 shows as ￥3000, and the label view is shown or hidden
			// together with it.
			holder.costView.setText("￥" + totalItem.getWed_cost());
		} else {
			holder.costView.setVisibility(View.GONE);
			holder.costLabelView.setVisibility(View.GONE);
		}

		Animation.AnimationListener animationListener = new OpenDetailAnimationListener(
				this, totalItem);
		View itemLayout = holder.layout;

		// A new set and listener are built on every bind, so a tap opens the item now at this
		// position and not one a recycled view showed before.
		AnimationSet set = new AnimationSet(true);
		// Scales from 100% to 98% around the view's centre over 60 ms, and the detail screen opens
		// only once this ends.
		Animation animation = new ScaleAnimation(1.0f, 0.98f, 1.0f, 0.98f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		set.addAnimation(animation);
		set.setDuration(60);
		set.setAnimationListener(animationListener);
		itemLayout.setOnClickListener(new AnimationStartClickListener(this, set));
		return view;
	}

}
