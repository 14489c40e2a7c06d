/*
 * List adapter for recommended apps. RecAppLoadThread fills it through setItems, and getView
 * inflates or reuses a row, loads the app icon through ImageLoader, sets the name, spaces the
 * first and last rows and gives the download button a RecAppDownloadClickListener for that row's
 * item. Rows are recycled through a RecAppViewHolder stored as the view's tag.
 */
package com.prilavia.setting;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.bean.RecAppItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.ImageLoader;
import com.prilavia.marry.R;

import java.util.ArrayList;

public final class RecAppAdapter extends BaseAdapter {
	Activity activity; //上下文,所属Activity组件
	private ArrayList<RecAppItem> items = new ArrayList<RecAppItem>(); //内容列表
	private ImageLoader imageLoader; //图片下载器
	/**
	 * Spacing in pixels from R.dimen.margin_tiny, applied above the first row and below the last.
	 */
	private int margin; //边距
	
	public RecAppAdapter(Activity activity) {
		this.activity = activity;
		imageLoader = ImageLoader.getInstance(activity);
		margin = (int) this.activity.getResources().getDimension(R.dimen.margin_tiny);
	}
	
	/**
	 * Copies the given items into this adapter's own list and then empties the caller's list, so
	 * the caller's list is empty after this returns.
	 */
	public final void setItems(ArrayList<RecAppItem> items) {
		this.items.clear();
		this.items.addAll(items);
		items.clear();
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RecAppViewHolder holder;
		if (convertView == null) {
			holder = new RecAppViewHolder(this); //视图控件持有者
			convertView = View.inflate(activity, R.layout.setting_recommend_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.app_title);
			holder.downloadButton = (TextView) convertView.findViewById(R.id.download);
			holder.container = (LinearLayout) convertView.findViewById(R.id.container);
			
			//设置应用程序图标的大小
			ImageView imageButton = holder.icon;
			// The icon is a square whose side is the list item height less 7dp on each side. For
			// example, a 100-pixel height with 7dp as 14 pixels gives 100 - 28 = 72 pixels.
			int imageWidth = (int) activity.getResources().getDimension(R.dimen.list_item_height);
			int imagePadding = (int) CommonUtils.dpToPx(activity, 7.0F);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageButton.getLayoutParams();
			params.width = imageWidth - 2 * imagePadding;
			params.height = params.width;
			
			convertView.setTag(holder);
		} else {
			holder = (RecAppViewHolder) convertView.getTag();
		}
		
		RecAppItem item = items.get(position); //当前位置的应用
		imageLoader.display(item.appIconUrl, holder.icon, R.drawable.ic_launcher);
		holder.name.setText(item.appName);
		
		//设置边距
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
		// Position 0 is checked first, so a one-item list gets only the top margin. Middle rows
		// are reset to zero because a recycled view keeps the margins of the row it showed before.
		if (position == 0) {
			params.setMargins(0, margin, 0, 0);
		} else if (position == items.size() - 1) {
			params.setMargins(0, 0, 0, margin);
		} else {
			params.setMargins(0, 0, 0, 0);
		}
		
		holder.downloadButton.setOnClickListener(new RecAppDownloadClickListener(this, item));
		
		return convertView;
	}
}
